// Adapter: minified name of androidx.compose.material.icons.filled.CallKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call

object g_2 {
    fun a() = Icons.Filled.Call
}
