package app.viewmodel

/**
 * Clears the whole call log through the owner's repository; suspends until done.
 */
internal class ClearCallLogCoroutine(private val owner: CallBlockingViewModel) {

    suspend fun run() {
        owner.repository.callLog.clearAll()
    }
}
