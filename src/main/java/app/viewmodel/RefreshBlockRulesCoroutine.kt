/*
 * Suspending entry point that reloads the conversation view model's block rules.
 */
package app.viewmodel

internal class RefreshBlockRulesCoroutine(private val viewModel: ConversationDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.loadBlockRules()
    }
}
