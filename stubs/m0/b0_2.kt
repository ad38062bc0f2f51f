// Adapter: minified name of androidx.compose.material.icons.filled.LocalGroceryStoreKt; hands on to it.
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalGroceryStore

object b0_2 {
    fun a() = Icons.Filled.LocalGroceryStore
}
