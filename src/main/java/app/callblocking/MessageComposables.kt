/*
 * Holds the fixed icon and text slots of a message-composing screen as stored composable lambdas.
 * Callers pass these shared instances instead of building a new lambda on each recomposition.
 * Labels and content descriptions are read from string resources during composition, so they
 * follow the current locale. The emoji glyph and the compose icon's empty description are the two
 * fixed strings.
 */
package app.callblocking

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.noads.app.R

internal object MessageComposables {
    val newMessageTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.new_message_title),
        )
    }

    val backButton: @Composable () -> Unit = {
        Icon(
            m0.b_2.a(),
            contentDescription = stringResource(R.string.back),
        )
    }

    val recipientLabel: @Composable () -> Unit = {
        Text(
            stringResource(R.string.recipient_label),
        )
    }

    val recipientPlaceholder: @Composable () -> Unit = {
        Text(
            stringResource(R.string.recipient_placeholder),
        )
    }

    val pickContactIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Contacts,
            contentDescription = stringResource(R.string.pick_contact),
        )
    }

    /**
     * Passing TextStyle.Default replaces the inherited local text style, so only the explicit 22sp
     * size applies to the glyph.
     */
    val emojiText: @Composable () -> Unit = {
        Text("😊", fontSize = 22.sp, style = TextStyle.Default)
    }

    /** The compose button's icon; the button alone says what it does, so the description is empty. */
    val emptyTextIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, contentDescription = "")
    }

    val messageComposerHint: @Composable () -> Unit = {
        Text(
            stringResource(R.string.message_composer_hint),
        )
    }
}
