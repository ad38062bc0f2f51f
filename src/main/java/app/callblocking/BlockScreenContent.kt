/*
 * Wraps a TextButton that runs ConfirmClearAction with the view model, navigation controller and
 * enabled state when clicked, and is labelled by BlockScreenComposables.confirmButtonLabel.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.viewmodel.BlockScreenViewModel
import com.noads.app.ui.NavigationController

internal class BlockScreenContent(
    private val screenViewModel: BlockScreenViewModel,
    private val screenCallbacks: NavigationController,
    private val isEnabledState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    private val buttonBody: @Composable () -> Unit = {
        TextButton(
            onClick = ConfirmClearAction(screenViewModel, screenCallbacks, isEnabledState),
            content = BlockScreenComposables.confirmButtonLabel
        )
    }

    /**
     * The cast lets the stored composable lambda be called with the caller's composer and change
     * flags, so the button is emitted into the caller's composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (buttonBody as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
