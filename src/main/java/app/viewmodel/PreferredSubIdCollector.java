/*
 * Writes the preferred subscription id from each emitted AppSettings into the detail view model's
 * _selectedSubscriptionId. Any id set there in the meantime is replaced whenever settings are
 * emitted again.
 */
package app.viewmodel;

import com.evdezo.smsmanager.domain.model.AppSettings;

final class PreferredSubIdCollector<T> implements e8.j_2 {
    public final ConversationDetailViewModel viewModel;

    public PreferredSubIdCollector(ConversationDetailViewModel conversationDetailViewModel) {
        this.viewModel = conversationDetailViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        AppSettings appSettings = (AppSettings) obj;
        ConversationDetailViewModel conversationDetailViewModel = this.viewModel;
        conversationDetailViewModel._selectedSubscriptionId.setValue(appSettings.getPreferredSubId());
        return kotlin.Unit.INSTANCE;
    }
}
