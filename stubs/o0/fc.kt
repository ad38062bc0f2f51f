// Adapter: minified name of androidx.compose.material3.TextKt; hands on to it.
package o0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

object fc {
    /**
     * Takes only text, weight and style, unlike Text.
     */
    @Composable
    fun b(text: String, fontWeight: FontWeight? = null, style: TextStyle = LocalTextStyle.current) =
        Text(text, fontWeight = fontWeight, style = style)
}
