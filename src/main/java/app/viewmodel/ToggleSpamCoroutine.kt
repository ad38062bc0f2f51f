/*
 * Forwards messageId and isSpam to setReadState. The cast to MessageRepositoryImpl throws for any
 * other repository.
 */
package app.viewmodel

import app.repository.MessageRepositoryImpl

internal suspend fun ConversationDetailViewModel.toggleSpamCoroutine(messageId: String, isSpam: Boolean) {
    (markAsSpamUseCase.repository as MessageRepositoryImpl).setReadState(messageId, isSpam)
}
