// Adapter: minified name of androidx.compose.material.icons.filled.DeleteKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete

object o_2 {
    fun a() = Icons.Filled.Delete
}
