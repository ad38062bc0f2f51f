/*
 * Shows a fixed warning line from resources above the given message, with 8 dp between them.
 */
package app.callblocking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Typography
import com.noads.app.R

@Composable
fun RiskyLinkWarning(message: String) {
    Column() {
        Text(
            text = stringResource(R.string.risky_link_message),
            lineHeight = 26.sp,
            style = Typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The message is dimmed and cut at two lines with an ellipsis, so a long message never
        // takes more room than that.
        Text(
            message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Typography.bodySmall
        )
    }
}
