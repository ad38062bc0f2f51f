/*
 * Keeps the conversation's selected subscription id equal to the stored preferred one, setting
 * null when settings emit null.
 */
package app.viewmodel

import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObservePreferredSubIdCoroutine(
    private val viewModel: ConversationDetailViewModel
) {
    suspend operator fun invoke() {
        viewModel.observeSettingsUseCase().distinctUntilChanged().collect { settings ->
            viewModel._selectedSubscriptionId.value = settings?.preferredSubId
        }
    }
}
