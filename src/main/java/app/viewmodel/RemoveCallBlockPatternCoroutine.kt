/*
 * Passes the pattern id to delete on the owner repository's rule DAO.
 */
package app.viewmodel

internal class RemoveCallBlockPatternCoroutine(
    private val owner: CallBlockViewModel,
    private val patternId: Long
) {

    suspend fun run() {
        owner.repository.ruleDao.delete(patternId)
    }
}
