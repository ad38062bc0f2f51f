// Adapter: minified name of androidx.compose.material.icons.filled.ContentCopyKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy

object n_2 {
    fun a() = Icons.Filled.ContentCopy
}
