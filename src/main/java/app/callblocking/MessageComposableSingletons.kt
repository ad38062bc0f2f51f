/*
 * Holds fixed composable lambdas as single shared instances, for screens to pass as slot content
 * for labels, icons, dialog titles and dialog buttons. Each text lambda looks up its string
 * resource during composition, so the shown label follows the current configuration's locale. The
 * lambdas typed with a RowScope receiver fit slots that expect row content, such as button
 * content. Keeping them in an object means the same lambda instance is reused on every
 * recomposition rather than rebuilt. The fields share no state and need no call order.
 */
package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.noads.app.R
import app.ui.theme.AppTypography

object MessageComposableSingletons {
    val callText: @Composable () -> Unit = {
        Text(stringResource(R.string.call))
    }
    /**
     * Passes an empty content description, unlike callButtonIcon, which shows the same icon with
     * the call label as its description.
     */
    val callIcon: @Composable () -> Unit = {
        Icon(m0.g_2.a(), "")
    }
    val copyNumberText: @Composable () -> Unit = {
        Text(stringResource(R.string.copy_number))
    }
    val copyNumberIcon: @Composable () -> Unit = {
        Icon(m0.n_2.a(), "")
    }
    val viewContactText: @Composable () -> Unit = {
        Text(stringResource(R.string.view_contact))
    }
    val viewContactIcon: @Composable () -> Unit = {
        Icon(m0.h0_2.a(), "")
    }
    val addToContactText: @Composable () -> Unit = {
        Text(stringResource(R.string.add_to_contact))
    }
    val addToContactIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.PersonAdd, "")
    }
    /**
     * Uses the back string as its content description, so screen readers announce this icon.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(l0.a_2.a(), stringResource(R.string.back))
    }
    val callButtonIcon: @Composable () -> Unit = {
        Icon(m0.g_2.a(), stringResource(R.string.call))
    }
    val moreOptionsIcon: @Composable () -> Unit = {
        Icon(m0.e0_2.a(), stringResource(R.string.more_options))
    }
    val actionIcon: @Composable () -> Unit = {
        Icon(m0.j0_2.a(), "")
    }
    val markAsSafeText: @Composable () -> Unit = {
        Text(stringResource(R.string.mark_as_safe))
    }
    val markAsSafeIcon: @Composable () -> Unit = {
        Icon(m0.t0_2.a(), "")
    }
    val deleteConversationText: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_conversation))
    }
    val deleteConversationIcon: @Composable () -> Unit = {
        Icon(m0.o_2.a(), "")
    }
    val settingsText: @Composable () -> Unit = {
        Text(stringResource(R.string.settings))
    }
    val settingsIcon: @Composable () -> Unit = {
        Icon(m0.n0_2.a(), "")
    }
    /**
     * Passing TextStyle.Default drops the inherited local text style, so only the fixed 22.sp size
     * and default styling apply to this string.
     */
    val emojiText: @Composable () -> Unit = {
        Text("\ud83d\ude0a", fontSize = 22.sp, style = TextStyle.Default)
    }
    val messageComposerHint: @Composable () -> Unit = {
        Text(stringResource(R.string.message_composer_hint))
    }
    /**
     * The RowScope receiver lets this lambda be passed where row content is required; the body
     * never uses the scope.
     */
    val messageOptionsCancelButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
    val messageOptionsTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.message_options),
            fontWeight = l2.g0_2.u,
            style = AppTypography.titleMedium
        )
    }
    /**
     * Drawn in the theme's error color to mark the delete action as destructive, unlike the plain
     * cancel label beside it.
     */
    val deleteConfirmButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
    }
    val deleteCancelButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
    val deleteConversationTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_conversation_title))
    }
    val riskyLinkProceedButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.risky_link_proceed), color = MaterialTheme.colorScheme.error)
    }
    val riskyLinkCancelButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
    /**
     * A null content description makes this icon decorative, so accessibility services skip it;
     * the tint ties it to the error color of the proceed button.
     */
    val riskyLinkWarningIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Warning, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
    val riskyLinkTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.risky_link_title), fontWeight = l2.g0_2.u)
    }
    /**
     * Uses onErrorContainer, the Material color meant for content drawn on errorContainer
     * surfaces.
     */
    val notSpamButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.not_spam), color = MaterialTheme.colorScheme.onErrorContainer)
    }
}
