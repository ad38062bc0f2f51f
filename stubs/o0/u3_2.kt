// Adapter: minified name of androidx.compose.material3.IconButtonKt; hands on to it.
package o0

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

object u3_2 {
    @Composable
    fun a(onClick: () -> Unit, content: @Composable () -> Unit) = IconButton(onClick = onClick, content = content)
}
