// Adapter: minified name of androidx.compose.material.icons.filled.SettingsKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings

object n0_2 {
    fun a() = Icons.Filled.Settings
}
