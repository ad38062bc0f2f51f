/*
 * Action slot for a TopAppBar that holds only the overflow button. Clicking it runs a remembered
 * SetFlagTrueAction, which sets menuExpanded so any menu reading that state opens.
 */
package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class OverflowMenuTopBar(
    private val menuExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        `$this$TopAppBar`: RowScope,
    ) {
        val tmp = remember { SetFlagTrueAction(menuExpanded) }
        IconButton(tmp, content = ComposableSingletons.moreOptionsIconLambda)
    }
}
