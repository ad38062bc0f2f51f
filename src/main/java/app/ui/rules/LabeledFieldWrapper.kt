/*
 * Passes a label and value straight through to LabeledField.
 */
package app.ui.rules

import androidx.compose.runtime.Composable

@Composable
internal fun LabeledFieldWrapper(label: String, value: String) {
    LabeledField(label, value)
}
