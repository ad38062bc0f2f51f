/*
 * Shows the delete_conversation_msg string resource, with the given address filled in as its
 * format argument.
 */
package app.callblocking

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.noads.app.R

internal class DeleteConversationText2(private val address: String) {
    @Composable
    operator fun invoke() {
        Text(text = stringResource(R.string.delete_conversation_msg, address))
    }
}
