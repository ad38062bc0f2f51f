// Typealias: minified name of androidx.compose.ui.text.TextStyle.
package g2

typealias h0_2 = androidx.compose.ui.text.TextStyle
