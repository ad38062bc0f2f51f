// Adapter: minified name of androidx.compose.material.icons.filled.BlockKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block

object e_2 {
    fun a() = Icons.Filled.Block
}
