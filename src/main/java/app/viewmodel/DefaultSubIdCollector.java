/*
 * Copies the preferred subscription id out of each emitted AppSettings into NewMessageViewModel's
 * subIdState. Every settings emission therefore overwrites whatever subIdState held before.
 */
package app.viewmodel;

import com.evdezo.smsmanager.domain.model.AppSettings;

final class DefaultSubIdCollector<T> implements e8.j_2 {
    public final NewMessageViewModel viewModel;

    public DefaultSubIdCollector(NewMessageViewModel newMessageViewModel) {
        this.viewModel = newMessageViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        AppSettings appSettings = (AppSettings) obj;
        NewMessageViewModel newMessageViewModel = this.viewModel;
        newMessageViewModel.subIdState.setValue(appSettings.getPreferredSubId());
        return kotlin.Unit.INSTANCE;
    }
}
