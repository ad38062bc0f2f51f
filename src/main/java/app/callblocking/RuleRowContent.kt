/*
 * Shows one rule's row: a bold one-line label, an optional smaller secondary line, and a dropdown
 * menu filled by RuleMenuContent. The row and the menu share checkedState as the menu's expanded
 * flag. A click on the row hands that state to ShowMenuAction, and a dismissal hands it to
 * DismissMenuAction. The context, coroutine scope, snackbar state and activity launcher are only
 * passed through to the menu content. Placing the row and the menu in one Box anchors the menu to
 * the row.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppTheme

internal class RuleRowContent(
    private val ruleTitle: String?,
    private val checkedState: MutableState<Boolean>,
    private val primaryLabel: String,
    private val secondaryLabel: String?,
    private val isActive: Boolean,
    private val appContext: Context,
    private val navigator: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box {
            // Without a ruleTitle the row ignores clicks, so the menu cannot be opened from it.
            val hasTitle = ruleTitle != null
            // remember keeps the same click and dismiss actions across recompositions instead of
            // creating new ones each time.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(8))
                    .clickable(enabled = hasTitle, onClick = remember { ShowMenuAction(checkedState) })
                    .padding(horizontal = 6.dp)
            ) {
                // Both lines are limited to one line with an ellipsis, so long labels or numbers
                // never change the row's height.
                Text(
                    text = primaryLabel,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.titleLarge
                )
                if (secondaryLabel != null) {
                    // Left-to-right marks keep numbers readable in right-to-left layouts
                    Text(
                        text = "\u200e$secondaryLabel\u200e",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr)
                    )
                }
            }
            // expanded reads checkedState.value, so this recomposes and the menu opens or closes
            // whenever that state is written.
            DropdownMenu(
                expanded = checkedState.value,
                onDismissRequest = remember { DismissMenuAction(checkedState) },
                content = {
                    RuleMenuContent(
                        ruleTitle, isActive, checkedState, appContext,
                        navigator, snackbarState, activityLauncher
                    )
                }
            )
        }
    }
}
