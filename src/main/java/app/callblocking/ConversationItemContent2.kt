/*
 * Composable list item that shows a full-width row with one text button; clicking it runs
 * CallBlockButtonAction on the CallBlockViewModel, and the button content comes from
 * CallBlockingComposables.clearAllLambda.
 */
package app.callblocking

import app.viewmodel.CallBlockViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ConversationItemContent2(private val conversationItem: CallBlockViewModel) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Full-width row holding a single text button
        Row(Modifier.fillMaxWidth()) {
            TextButton(
                CallBlockButtonAction(conversationItem),
                content = CallBlockingComposables.clearAllLambda
            )
        }
    }
}
