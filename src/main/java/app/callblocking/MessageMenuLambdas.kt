/*
 * Holds fixed composable slot lambdas for the message screens. They cover the title, the back and
 * more-options icons, and menu entries built from separate text and icon lambdas. Because they are
 * vals on an object, each lambda is created once and the same instance is passed on every
 * recomposition.
 */
package app.callblocking

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.noads.app.R

internal object MessageMenuLambdas {

  /**
   * Title text in the theme's titleLarge style, with the font weight taken from l2.g0_2.
   */
  val blockedMessagesItem: @Composable () -> Unit = {
    Text(
      stringResource(R.string.title_blocked_messages),
      fontWeight = l2.g0_2.u,
      style = AppTheme.typography.titleLarge,
    )
  }

  /**
   * Labelled with the localized back string, so screen readers can announce the button's purpose.
   */
  val backButton: @Composable () -> Unit = {
    Icon(m0.b_2.a(), contentDescription = stringResource(R.string.back))
  }

  val moreOptionsButton: @Composable () -> Unit = {
    Icon(m0.e0_2.a(), contentDescription = stringResource(R.string.more_options))
  }

  val viewDetailsButton: @Composable () -> Unit = {
    Text(stringResource(R.string.view_details))
  }

  /**
   * Icon-only lambdas such as this one are separate from their text labels, so a caller pairs them
   * itself. Their letter suffixes do not follow the order of the text entries beside them.
   */
  val iconOnlyButtonD: @Composable () -> Unit = {
    Icon(m0.y_2.a(), "")
  }

  val markNotSpamItem: @Composable () -> Unit = {
    Text(stringResource(R.string.mark_as_not_spam))
  }

  val iconOnlyButtonE: @Composable () -> Unit = {
    Icon(m0.k0_2.a(), "")
  }

  val unblockSenderItem: @Composable () -> Unit = {
    Text(stringResource(R.string.unblock_sender))
  }

  val iconOnlyButtonF: @Composable () -> Unit = {
    Icon(m0.e_2.a(), "")
  }

  /**
   * Text entries hold only a localized label; the matching action and icon are supplied by the
   * caller.
   */
  val deleteItem: @Composable () -> Unit = {
    Text(stringResource(R.string.delete))
  }

  val iconOnlyButtonA: @Composable () -> Unit = {
    Icon(m0.o_2.a(), "")
  }

  val spamMessagesItem: @Composable () -> Unit = {
    Text(stringResource(R.string.nav_spam_messages))
  }

  val iconOnlyButtonB: @Composable () -> Unit = {
    Icon(m0.j0_2.a(), "")
  }

  val settingsItem: @Composable () -> Unit = {
    Text(stringResource(R.string.settings))
  }

  val iconOnlyButtonC: @Composable () -> Unit = {
    Icon(m0.n0_2.a(), "")
  }
}
