package app.sms.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

internal class ButtonLabel(
    private val label: String
) {

    /**
     * Only label is used, and scope is ignored. The text gets 4dp horizontal and 8dp
     * vertical padding.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            style = AppTheme.Typography.labelLarge
        )
    }
}
