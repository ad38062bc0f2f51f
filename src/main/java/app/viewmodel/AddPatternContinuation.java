package app.viewmodel;

/**
 * Carries addBlockRule's state across suspension. L$0 holds the view model, and L$1 a String kept
 * between steps.
 */
@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.CallBlockingViewModel", f = "CallBlockingViewModel.kt", l = {46, 50, 54}, m = "addPattern")
final class AddPatternContinuation extends k7.c_2 {
    public CallBlockViewModel L$0;
    public String L$1;
    public Object result;
    public int label;
    public final CallBlockViewModel this$0;

    public AddPatternContinuation(CallBlockViewModel callBlockingViewModel, kotlin.coroutines.Continuation<? super AddPatternContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = callBlockingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed into label, keeping its low bits. addBlockRule is re-entered with a
        // null String and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addBlockRule(null, this);
    }
}
