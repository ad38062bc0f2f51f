/*
 * Shows the font size setting as a lazy-list item with a title, a description, the current scale
 * as a percentage and a slider over steps 0 to 10. The slider holds no position of its own: it
 * shows the step stored in the settings state, and each drag sends a rounded step to the view
 * model.
 */
package app.callblocking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodel.SettingsViewModel
import app.ui.theme.AppTypography
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R
import kotlin.math.roundToInt

class FontSizeSettingsItem(
    private val settings: State<AppSettings>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Each step adds 20% to the base font size.
        val fontScale = ((settings.value.fontScaleStep.coerceIn(0, 10)) * 0.2f + 1f)
        // Unlike the label, the slider value is taken from the stored step without the clamp.
        val sliderValue = settings.value.fontScaleStep.toFloat()

        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column {
                    Text(stringResource(R.string.font_size), style = AppTypography.bodyLarge)
                    Text(
                        stringResource(R.string.font_size_desc),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.bodySmall,
                    )
                }
                Text(
                    "${(fontScale * 100).toInt()}%",
                    color = MaterialTheme.colorScheme.primary,
                    style = AppTypography.titleMedium,
                )
            }

            // With steps = 9, the range 0..10 has 11 stops, one per whole step, and roundToInt
            // turns a dragged value such as 4.6 into step 5.
            Slider(
                value = sliderValue,
                onValueChange = { newValue ->
                    viewModel.setFontScaleStep(newValue.roundToInt())
                },
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                valueRange = 0f..10f,
                steps = 9,
            )
        }
    }
}
