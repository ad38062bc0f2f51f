// Adapter: minified name of androidx.compose.material.icons.filled.ReportKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Report

object j0_2 {
    fun a() = Icons.Filled.Report
}
