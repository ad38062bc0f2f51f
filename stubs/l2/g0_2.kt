// Adapter: minified name of androidx.compose.ui.text.font.FontWeight (companion constants); hands on to it.
package l2

import androidx.compose.ui.text.font.FontWeight

object g0_2 {
    val r = FontWeight.Normal
    val s = FontWeight.Medium
    val t = FontWeight.SemiBold
    val u = FontWeight.Bold
}
