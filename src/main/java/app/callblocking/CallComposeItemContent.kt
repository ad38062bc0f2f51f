/*
 * Composable floating action button that runs OpenComposeAction, which passes the navigator and
 * the route "compose" to navigateTo, drawn with the theme's primary and onPrimary colours.
 */
package app.callblocking

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

class CallComposeItemContent(private val navigator: d4.m_2) {
    @Composable
    operator fun invoke() {
        val onClick = OpenComposeAction(navigator)
        // The container and content colours are read separately.
        val containerColor = MaterialTheme.colorScheme.primary
        val contentColor = MaterialTheme.colorScheme.onPrimary
        // The button's inner content is the shared MessageComposables.emptyTextIcon lambda.
        FloatingActionButton(
            onClick,
            containerColor = containerColor,
            contentColor = contentColor,
            content = MessageComposables.emptyTextIcon
        )
    }
}
