/*
 * Forwards a nullable Int to the view model as the selected subscription id. Null is passed
 * through unchanged.
 */
package app.callblocking

import app.viewmodel.ConversationDetailViewModel

internal class DeleteItemHandler(private val viewModel: ConversationDetailViewModel) : (Int?) -> Unit {
    override operator fun invoke(it: Int?) {
        viewModel.setSelectedSubscriptionId(it)
    }
}
