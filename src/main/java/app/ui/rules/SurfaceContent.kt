/*
 * Shows a text button carrying the shared close label that calls onClick.
 */
package app.ui.rules

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun SurfaceContent(onClick: () -> Unit) {
    TextButton(onClick = onClick, content = RuleFormComposables.closeButtonContent)
}
