// Typealias: minified name of androidx.compose.material3.ColorScheme.
package o0

typealias l1_2 = androidx.compose.material3.ColorScheme
