/*
 * Forwards one message id to the owning view model's deleteMessageUseCase.
 */
package app.viewmodel

internal class DeleteMessageByIdCoroutine(
    private val owner: SpamMessagesViewModel,
    private val messageId: String
) {

    suspend fun run() {
        owner.deleteMessageUseCase(messageId)
    }
}
