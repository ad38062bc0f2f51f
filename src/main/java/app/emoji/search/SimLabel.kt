/*
 * Renders a SIM's name as plain text with default styling.
 */
package app.emoji.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SimLabel(text: String) {
    Text(
        text = text
    )
}
