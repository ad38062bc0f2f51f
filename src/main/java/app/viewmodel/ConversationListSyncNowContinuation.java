/*
 * Holds syncNow's state while it is suspended: L$0 is for the view model, and result holds the
 * value it is resumed with.
 */
package app.viewmodel;

@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.ConversationListViewModel", f = "ConversationViewModels.kt", l = {216}, m = "syncNow")
final class ConversationListSyncNowContinuation extends k7.c_2 {
    public ConversationListViewModel L$0;
    public Object result;
    public int label;
    public final ConversationListViewModel this$0;

    public ConversationListSyncNowContinuation(ConversationListViewModel conversationListViewModel, kotlin.coroutines.Continuation<? super ConversationListSyncNowContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume the value is stored first. Then the sign bit is set in label while its low
        // bits stay, so 1 becomes 0x80000001, and syncNow is entered again with this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncNow(this);
    }
}
