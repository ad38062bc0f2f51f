// Adapter: minified name of androidx.compose.material.icons.filled.ShieldKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield

object o0_2 {
    fun a() = Icons.Filled.Shield
}
