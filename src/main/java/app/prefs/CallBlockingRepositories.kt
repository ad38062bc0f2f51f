package app.prefs

import app.repository.CustomBlockListRepositoryImpl
import app.repository.CustomPermitListRepositoryImpl

/** What the call-blocking screen works on: the number rules, the blocked-calls log and the on/off switch. */
class CallBlockingRepositories(
    customBlockListRepository: CustomBlockListRepositoryImpl,
    private val customPermitListRepository: CustomPermitListRepositoryImpl,
) {
    val ruleDao = customBlockListRepository.ruleDao
    val callLogDao = customBlockListRepository.callLogDao

    fun observeEnabled() = customPermitListRepository.observeEnabled()

    fun isEnabled() = customPermitListRepository.isEnabled()

    fun setEnabled(enabled: Boolean) = customPermitListRepository.setEnabled(enabled)

    /** Reads the enabled rules again, as CallScreeningService does for each call. */
    suspend fun refreshRules() = ruleDao.getEnabledRules()
}
