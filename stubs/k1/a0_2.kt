// Adapter: minified name of androidx.compose.ui.graphics.ColorKt; hands on to it.
package k1

import androidx.compose.ui.graphics.Color

object a0_2 {
    fun b(argb: Long): Color = Color(argb)
}
