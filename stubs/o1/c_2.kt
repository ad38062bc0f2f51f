// Typealias: minified name of androidx.compose.ui.graphics.vector.ImageVector.
package o1

typealias c_2 = androidx.compose.ui.graphics.vector.ImageVector
