// Typealias: minified name of androidx.compose.ui.text.font.FontListFontFamily.
package l2

typealias x_2 = androidx.compose.ui.text.font.FontListFontFamily
