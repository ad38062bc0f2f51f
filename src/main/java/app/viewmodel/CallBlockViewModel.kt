package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.CallBlockingRepositories
import app.filter.PhoneNormalizer
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CallBlockViewModel(
    internal val repository: CallBlockingRepositories
) : ViewModel() {

    /**
     * Eagerly starts collecting as soon as the view model is built and stops only when
     * viewModelScope ends. Until the first emission the value is an empty list.
     */
    val blockedNumbers: StateFlow<List<CallBlockRuleEntity>> = repository.ruleDao
        .observeRules()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val blockedCalls: StateFlow<List<BlockedCallEntity>> = repository.callLogDao
        .observeRecent()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The first value is read synchronously, so the UI gets the real state before the flow emits.
     */
    val blockStats: StateFlow<Boolean> = repository.observeEnabled()
        .stateIn(viewModelScope, SharingStarted.Eagerly, repository.isEnabled())

    /**
     * @return one of:
     *  - AddNumberResult.ADDED     — تا یک شماره جدید اضافه شد
     *  - AddNumberResult.DUPLICATE — همین شماره قبلاً توی لیست بود
     *  - AddNumberResult.INVALID   — ورودی خالی/فرمت نامعتبر بود
     *  - AddNumberResult.FAILED    — درج به دلیل خطای دیگه ناموفق بود
     */
    suspend fun addBlockRule(raw: String): AddNumberResult {
        // Example: "989121234567" starts with 98 and is longer than 10, so it becomes
        // "09121234567". The result must be 3 to 15 characters long, or the method returns
        // INVALID.
        val number = PhoneNormalizer
            .normalizePhone(raw).orEmpty()
            .takeIf { it.isNotEmpty() }
            // Turn a leading 98 country code into a local leading zero
            ?.let { if (it.startsWith("98") && it.length > 10) "0" + it.drop(2) else it }
            ?.takeIf { it.length in 3..15 }

        if (number == null) {
            return AddNumberResult.INVALID
        }

        // Check for an existing rule before inserting.
        if (repository.ruleDao.countByPattern(number) > 0) {
            return AddNumberResult.DUPLICATE
        }

        // The count and the insert are separate calls, so another insert of the same pattern can
        // still land in between them.
        return try {
            repository.ruleDao.insert(
                CallBlockRuleEntity(
                    pattern = number
                )
            )
            AddNumberResult.ADDED
        } catch (_: Exception) {
            // Re-check to distinguish a duplicate from other errors.
            if (repository.ruleDao.countByPattern(number) > 0)
                AddNumberResult.DUPLICATE
            else
                AddNumberResult.FAILED
        }
    }

    fun refreshRules() {
        viewModelScope.launch { repository.refreshRules() }
    }

    fun setEnabled(enabled: Boolean) = repository.setEnabled(enabled)

    fun deleteRule(id: Long) {
        viewModelScope.launch { RemoveCallBlockPatternCoroutine(this@CallBlockViewModel, id).run() }
    }

    fun clearCallLog() {
        viewModelScope.launch { ClearCallLogCoroutine(this@CallBlockViewModel).run() }
    }
}
