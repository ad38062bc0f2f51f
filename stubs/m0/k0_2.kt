// Adapter: minified name of androidx.compose.material.icons.filled.ReportOffKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ReportOff

object k0_2 {
    fun a() = Icons.Filled.ReportOff
}
