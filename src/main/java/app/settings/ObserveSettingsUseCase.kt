/*
 * Returns the SessionStorage's observeSettings result unchanged, for callers to collect.
 */
package app.settings

import app.contract.SessionStorage

class ObserveSettingsUseCase(private val storage: SessionStorage) {
    operator fun invoke() = storage.observeSettings()
}
