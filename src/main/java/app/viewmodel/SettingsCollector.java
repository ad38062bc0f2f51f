package app.viewmodel;

import com.evdezo.smsmanager.domain.model.AppSettings;

final class SettingsCollector<T> implements e8.j_2 {
    public final SettingsViewModel owner;

    public SettingsCollector(SettingsViewModel settingsViewModel) {
        this.owner = settingsViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // Each settings snapshot replaces settingsState whole; no fields are merged.
        AppSettings appSettings = (AppSettings) obj;
        this.owner.settingsState.setValue(appSettings);
        return e7.f0_2.a;
    }
}
