package app.sms.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import app.ui.theme.AppTheme

internal class ButtonLabel(
    private val label: String
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {

    /**
     * Only label is used, and scope and changed are ignored. The text gets 4dp horizontal and 8dp
     * vertical padding.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            style = AppTheme.Typography.labelLarge
        )
    }
}
