/*
 * Shows the report button's label, using the "not an ad" text when the reported state reads true
 * and the "ad" text otherwise.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.noads.app.R

class ReportButtonContent(private val isReported: State<Boolean>) {
    @Composable
    operator fun invoke() {
        Text(
            stringResource(
                if (isReported.readSettingValue()) R.string.report_as_not_ad else R.string.report_as_ad
            )
        )
    }
}
