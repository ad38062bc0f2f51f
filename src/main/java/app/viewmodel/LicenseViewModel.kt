/*
 * Holds the licence state for the UI. It starts from the licence stored in LicensePrefs;
 * refreshLicense runs a full remote sync and, on success, replaces the state with the sync's
 * licensed flag and status. Collectors of license receive each replacement.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.license.sync.LicensePrefs
import app.license.sync.RemoteSyncManager
import app.license.sync.runFullSync
import app.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Licence state for Settings and its "Sync rules" button.
 */
class LicenseViewModel(
    private val syncManager: RemoteSyncManager,
    license: LicensePrefs
) : ViewModel() {

    data class LicenseUiState(val licensed: Boolean, val status: String)

    /** Starts from the stored licence until a sync answers. */
    private val _license = MutableStateFlow(LicenseUiState(license.isLicensed(), license.getLicenseStatus()))
    val license: StateFlow<LicenseUiState> = _license

    /**
     * Returns the sync result in every case; a failed sync leaves the current state unchanged.
     */
    suspend fun refreshLicense(): Result<RemoteSyncManager.SyncResult> {
        val result = syncManager.runFullSync()
        result.onSuccess { _license.value = LicenseUiState(it.licensed, it.status) }
        return result
    }
}
