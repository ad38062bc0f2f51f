package app.viewmodel;

import com.evdezo.smsmanager.domain.model.AppSettings;

final class PreferredSubIdCollector<T> implements e8.j_2 {
    public final ConversationDetailViewModel viewModel;

    public PreferredSubIdCollector(ConversationDetailViewModel conversationDetailViewModel) {
        this.viewModel = conversationDetailViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // Only the preferred sub id is copied out of each settings snapshot into
        // mutableSubscriptionId. All other fields are ignored.
        AppSettings appSettings = (AppSettings) obj;
        ConversationDetailViewModel conversationDetailViewModel = this.viewModel;
        conversationDetailViewModel.mutableSubscriptionId.setValue(appSettings.getPreferredSubId());
        return e7.f0_2.a;
    }
}
