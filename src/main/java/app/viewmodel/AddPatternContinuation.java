package app.viewmodel;

/**
 * Carries addPattern's state across suspension. L$0 holds the view model, and L$1 a String kept
 * between steps.
 */
@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.CallBlockingViewModel", f = "CallBlockingViewModel.kt", l = {46, 50, 54}, m = "addPattern")
final class AddPatternContinuation extends k7.c_2 {
    public CallBlockingViewModel L$0;
    public String L$1;
    public Object result;
    public int label;
    public final CallBlockingViewModel this$0;

    public AddPatternContinuation(CallBlockingViewModel callBlockingViewModel, i7.e_2<? super AddPatternContinuation> continuation) {
        super((i7.e_2) continuation);
        this.this$0 = callBlockingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed into label, keeping its low bits. addPattern is re-entered with a
        // null String and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addPattern(null, this);
    }
}
