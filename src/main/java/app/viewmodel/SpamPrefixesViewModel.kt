package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GetSpamSenderPrefixesBlock
import app.repository.SettingsRepository
import app.repository.SettingsRepositoryImpl
import app.repository.SpamSenderPrefixesFlow
import app.repository.updateSpamSenderPrefixesCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The hard spam sender prefixes: SpamFilter's defaults first, then the ones kept in settings. */
class SpamPrefixesViewModel(private val settingsRepository: SettingsRepository) : ViewModel() {

    internal val getPrefixesUc = GetSpamSenderPrefixesBlock(SettingsRepositoryImpl(settingsRepository.settingsDao))

    @JvmField val isLoading = MutableStateFlow(false)

    @JvmField val prefixes = MutableStateFlow<List<SpamPrefixEntry>>(emptyList())

    /** The load runs before the observer, so an older load result never replaces a newer emission. */
    init {
        viewModelScope.launch {
            LoadPrefixesCoroutine(this@SpamPrefixesViewModel)()
            SpamSenderPrefixesFlow(settingsRepository.settingsDao.observeSettings())
                .collect(PrefixMappingCollector(SpamListCollector(this@SpamPrefixesViewModel)))
        }
    }

    /** Stores the prefixes that normalize to 3..15 digits and reclassifies stored messages. */
    fun updatePrefixes(raw: List<String>) {
        viewModelScope.launch { updateSpamSenderPrefixesCoroutine(settingsRepository, raw) }
    }
}
