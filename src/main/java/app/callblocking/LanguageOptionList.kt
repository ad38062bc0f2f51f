/*
 * Draws one radio row per entry of AppLocales.languages and reports the tapped language's code
 * through onSelect; the caller owns the selection.
 */
package app.callblocking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.locale.AppLocales

/** The language dialog's choices, one row each; the selected one is marked and drawn in primaryColor. */
@Composable
internal fun LanguageOptionList(selectedCode: String, onSelect: (String) -> Unit, primaryColor: Color, textColor: Color) {
    Column {
        AppLocales.languages.forEach { language ->
            val selected = language.code == selectedCode
            // Both the row's click and the radio button's own click call onSelect, so a tap
            // anywhere on the row selects that language.
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(language.code) }.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is by exact code equality; if selectedCode matches no entry, no row is
                // marked.
                RadioButton(selected = selected, onClick = { onSelect(language.code) })
                Text(language.label, color = if (selected) primaryColor else textColor)
            }
        }
    }
}
