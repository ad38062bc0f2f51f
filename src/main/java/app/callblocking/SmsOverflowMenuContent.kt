package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing is shown when title is null. Otherwise there are always three entries, and isPrimary
 * only picks the third.
 */
@Composable
private fun ColumnScope.SmsOverflowMenuContent(title: String?,isPrimary:Boolean, expanded: MutableState<Boolean>, ctx: Context,scope: CoroutineScope, callHandler: Any, launcher: ActivityResultLauncher<Intent>) {
    if (title != null) {
        DropdownMenuItem(
            onClick = ReportAdAction(title, expanded, ctx, scope, callHandler),
            text = SmsMenuComposableSingletons.callLabel,
            leadingIcon = SmsMenuComposableSingletons.callIconOnly
        )
        DropdownMenuItem(
            onClick = CopyNumberAction4(title, ctx, scope, callHandler, expanded),
            text = SmsMenuComposableSingletons.copyNumberLabel,
            leadingIcon = SmsMenuComposableSingletons.reportIcon
        )
        // Primary entries open the existing contact. Others go through the launcher, so the result
        // comes back to its registered callback.
        if(isPrimary) {
            DropdownMenuItem(
                onClick = OpenContactAction2(title, expanded, ctx, scope, callHandler),
                text = SmsMenuComposableSingletons.viewContactLabel,
                leadingIcon = SmsMenuComposableSingletons.contactIcon
            )
        } else
            DropdownMenuItem(
                onClick = OpenContactAction(title, expanded, launcher, scope, callHandler, ctx),
                text = SmsMenuComposableSingletons.addToContactLabel,
                leadingIcon = SmsMenuComposableSingletons.personAddIcon
            )
    }
}
