/*
 * Builds the overflow menu for the number passed as title: call and copy items, then one contact
 * item chosen by isPrimary.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.SmsOverflowMenuContent(title: String?,isPrimary:Boolean, expanded: MutableState<Boolean>, ctx: Context,scope: CoroutineScope, callHandler: SnackbarHostState, launcher: ActivityResultLauncher<Intent>) {
    // A null title renders no items, leaving the menu empty.
    if (title != null) {
        // Each action receives the snackbar host, the coroutine scope and the expanded flag, and
        // none is remembered, so every handler is rebuilt on each recomposition.
        DropdownMenuItem(
            onClick = CallNumberAction(title, expanded, ctx, scope, callHandler),
            text = MessageComposableSingletons.callText,
            leadingIcon = MessageComposableSingletons.callIcon
        )
        DropdownMenuItem(
            onClick = CopyNumberAction4(title, ctx, scope, callHandler, expanded),
            text = MessageComposableSingletons.copyNumberText,
            leadingIcon = MessageComposableSingletons.copyNumberIcon
        )
        // When isPrimary is true, the menu shows the view-contact item through OpenContactAction2.
        // When it is false, the add-to-contact item is shown, and it is the only action handed the
        // activity result launcher, so the menu reads call, copy and add.
        if(isPrimary) {
            DropdownMenuItem(
                onClick = OpenContactAction2(title, expanded, ctx, scope, callHandler),
                text = MessageComposableSingletons.viewContactText,
                leadingIcon = MessageComposableSingletons.viewContactIcon
            )
        } else
            DropdownMenuItem(
                onClick = OpenContactAction(title, expanded, launcher, scope, callHandler, ctx),
                text = MessageComposableSingletons.addToContactText,
                leadingIcon = MessageComposableSingletons.addToContactIcon
            )
    }
}
