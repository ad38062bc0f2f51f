// Adapter: minified name of androidx.compose.material.icons.filled.RecommendKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Recommend

object i0_2 {
    fun a() = Icons.Filled.Recommend
}
