// Adapter: minified name of androidx.compose.material3.IconKt; hands on to it.
package o0

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

object y3_2 {
    @Composable
    fun b(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)
}
