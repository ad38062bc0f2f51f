// Adapter: minified name of androidx.compose.ui.graphics.Color (companion constants); hands on to it.
package k1

import androidx.compose.ui.graphics.Color

object y_2 {
    val e = Color.White
}
