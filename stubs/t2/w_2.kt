// Adapter: minified name of androidx.compose.ui.unit.TextUnitKt; hands on to it.
package t2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object w_2 {
    fun b(value: Int): TextUnit = value.sp
}
