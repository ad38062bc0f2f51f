/*
 * Stacks two Text items in a Column: the label in labelMedium, then the value beneath it in
 * bodyMedium.
 */
package app.ui.rules

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

/** One detail row: a small label above its value. */
@Composable
fun LabeledField(label: String, value: String) {
    Column {
        // The label takes the theme's onSurfaceVariant colour, while the value keeps the default
        // text colour.
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.Typography.labelMedium)
        Text(value, style = AppTheme.Typography.bodyMedium)
    }
}
