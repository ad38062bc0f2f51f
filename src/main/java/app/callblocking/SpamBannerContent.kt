/*
 * Composable dropdown trailing icon whose expanded look follows flagState; reading the value here
 * makes it recompose when the flag changes.
 */
package app.callblocking

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults

internal class SpamBannerContent(
    private val flagState: androidx.compose.runtime.MutableState<Boolean>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = flagState.value)
    }
}
