package app.sms.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ButtonContent(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Calls textButton again with the captured arguments, including enabled.
        textButton(text, onClick, modifier, enabled)
    }
}
