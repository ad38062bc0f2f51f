/*
 * Passes through to clearAll on the call log DAO of the owner's repository.
 */
package app.viewmodel

internal class ClearCallLogCoroutine(private val owner: CallBlockViewModel) {

    suspend fun run() {
        owner.repository.callLogDao.clearAll()
    }
}
