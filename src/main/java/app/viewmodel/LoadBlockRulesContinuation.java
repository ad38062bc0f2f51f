/*
 * Holds loadBlockRules' state while it is suspended: L$0 keeps the view model, and result keeps
 * the value it is resumed with.
 */
package app.viewmodel;

@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.ConversationDetailViewModel", f = "ConversationViewModels.kt", l = {426}, m = "loadBlockRules")
final class LoadBlockRulesContinuation extends k7.c_2 {
    public ConversationDetailViewModel L$0;
    public Object result;
    public int label;
    public final ConversationDetailViewModel this$0;

    public LoadBlockRulesContinuation(ConversationDetailViewModel conversationDetailViewModel, kotlin.coroutines.Continuation<? super LoadBlockRulesContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = conversationDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is saved before loadBlockRules is entered again on this$0, with this
        // object passed as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // label keeps its low bits while the sign bit is set.
        return this.this$0.loadBlockRules(this);
    }
}
