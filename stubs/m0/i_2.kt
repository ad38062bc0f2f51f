// Adapter: minified name of androidx.compose.material.icons.filled.ChevronRightKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight

object i_2 {
    fun a() = Icons.Filled.ChevronRight
}
