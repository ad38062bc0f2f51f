package app.callblocking

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Top-bar action of the blocked-messages screen: the more-options button opens its menu. */
@Composable
internal fun MenuActions(showDialogState: MutableState<Boolean>) {
    IconButton(onClick = SetTrueAction(showDialogState), content = MessageMenuLambdas.moreOptionsButton)
}
