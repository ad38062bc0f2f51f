package app.viewmodel;

/**
 * Carries refreshLicense's state across suspension, with L$0 holding the view model.
 */
@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.LicenseViewModel", f = "LicenseViewModel.kt", l = {101}, m = "syncRules")
final class LicenseSyncRulesContinuation extends k7.c_2 {
    public LicenseViewModel L$0;
    public Object result;
    public int label;
    public final LicenseViewModel this$0;

    public LicenseSyncRulesContinuation(LicenseViewModel licenseViewModel, kotlin.coroutines.Continuation<? super LicenseSyncRulesContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.this$0 = licenseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps label's low bits while setting the sign bit, before refreshLicense is called again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshLicense(this);
    }
}
