// Adapter: minified name of androidx.compose.material.icons.filled.MoreVertKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert

object e0_2 {
    fun a() = Icons.Filled.MoreVert
}
