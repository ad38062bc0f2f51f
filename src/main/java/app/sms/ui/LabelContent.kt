package app.sms.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LabelContent(
    private val text: String,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // Calls caption again with the captured arguments.
        caption(text, modifier)
    }
}
