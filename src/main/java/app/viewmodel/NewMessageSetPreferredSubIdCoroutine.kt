/*
 * Saves subId, which may be null, as the "preferredSubId" setting.
 */
package app.viewmodel

internal suspend fun NewMessageViewModel.newMessageSetPreferredSubIdCoroutine(subId: Int?) {
    updateSettingUseCase("preferredSubId", subId)
}
