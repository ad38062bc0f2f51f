// Adapter: minified name of androidx.compose.ui.text.font.FontKt; hands on to it.
package l2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

object w_2 {
    fun a(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
