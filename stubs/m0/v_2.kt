// Adapter: minified name of androidx.compose.material.icons.filled.HelpKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help

object v_2 {
    fun a() = Icons.Filled.Help
}
