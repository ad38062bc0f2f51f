/*
 * Stores each emitted AppSettings as SettingsViewModel's _settings value, replacing the previous
 * one. k finishes without suspending and returns Unit.INSTANCE.
 */
package app.viewmodel;

import com.evdezo.smsmanager.domain.model.AppSettings;

final class SettingsCollector implements e8.j_2 {
    public final SettingsViewModel owner;

    public SettingsCollector(SettingsViewModel settingsViewModel) {
        this.owner = settingsViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        AppSettings appSettings = (AppSettings) obj;
        this.owner._settings.setValue(appSettings);
        return kotlin.Unit.INSTANCE;
    }
}
