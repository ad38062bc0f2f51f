// Adapter: minified name of androidx.compose.material.icons.filled.PersonKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person

object h0_2 {
    fun a() = Icons.Filled.Person
}
