// Adapter: minified name of androidx.compose.material.icons.automirrored.filled.ArrowBackKt; hands on to it.
package l0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object a_2 {
    fun a() = Icons.AutoMirrored.Filled.ArrowBack
}
