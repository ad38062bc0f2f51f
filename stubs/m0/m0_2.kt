// Adapter: minified name of androidx.compose.material.icons.filled.SendKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send

object m0_2 {
    fun a() = Icons.Filled.Send
}
