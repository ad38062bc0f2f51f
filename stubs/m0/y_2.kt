// Adapter: minified name of androidx.compose.material.icons.filled.InfoKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info

object y_2 {
    fun a() = Icons.Filled.Info
}
