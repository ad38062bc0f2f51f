// Adapter: minified name of androidx.compose.material.icons.filled.ArrowBackKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

object b_2 {
    fun a() = Icons.Filled.ArrowBack
}
