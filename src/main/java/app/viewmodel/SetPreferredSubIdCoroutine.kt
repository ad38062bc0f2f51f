/*
 * Saves subId, which may be null, as the "preferredSubId" setting.
 */
package app.viewmodel

internal suspend fun ConversationDetailViewModel.setPreferredSubIdCoroutine(subId: Int?) {
    updateSettingUseCase("preferredSubId", subId)
}
