/*
 * Reads the settings once by forwarding to the given SessionStorage's getSettings.
 */
package app.settings

import app.contract.SessionStorage

class GetSettingsUseCase(private val storage: SessionStorage) {
    suspend operator fun invoke() = storage.getSettings()
}
