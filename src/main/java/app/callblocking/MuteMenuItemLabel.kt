package app.callblocking

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.noads.app.R

/**
 * Label of the overflow's spam item: "Not spam" for a spam thread, "Report spam" otherwise.
 */
@Composable
internal fun MuteMenuItemLabel(isSpam: Boolean) {
    Text(stringResource(if (isSpam) R.string.not_spam else R.string.report_spam))
}
