/*
 * Holds a section header's title, subtitle, click handler, button text and modifier, and passes
 * them unchanged to sectionHeader when invoked as a composable.
 */
package app.sms.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ActionButtonContent(
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val buttonText: String,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Calls sectionHeader again with the captured arguments.
        sectionHeader(title, subtitle, onClick, buttonText, modifier)
    }
}
