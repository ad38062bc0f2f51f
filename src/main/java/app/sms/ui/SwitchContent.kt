package app.sms.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SwitchContent(
    private val title: String,
    private val subtitle: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        // checked is the value captured at construction, so toggleRow redraws that state.
        toggleRow(
            title, subtitle, checked, onCheckedChange, modifier
        )
    }
}
