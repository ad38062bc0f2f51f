package app.settings

import app.contract.SessionStorage

/** Stores one setting by its key (SettingsRepositoryImpl.updateSetting lists the keys). */
class UpdateSettingUseCase(private val storage: SessionStorage) {
    suspend operator fun invoke(key: String, value: Any?) = storage.updateSetting(key, value)
}
