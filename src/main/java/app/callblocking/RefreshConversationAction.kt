/*
 * Action that starts message observation on the view model and then calls markThreadAsSpam, in
 * that order.
 */
package app.callblocking

class RefreshConversationAction(private val viewModel: app.viewmodel.ConversationDetailViewModel) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.startObservingMessages()
        viewModel.markThreadAsSpam()
    }
}
