package app.viewmodel;

/**
 * State holder for PrefixMappingCollector's emit across suspension.
 */
@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.SpamPrefixesViewModel$special$$inlined$map$1$2", f = "SpamPrefixesViewModel.kt", l = {223}, m = "emit")
public final class SpamPrefixesEmitContinuation extends k7.c_2 {
    public Object result;
    public int label;
    public final PrefixMappingCollector this$0;

    public SpamPrefixesEmitContinuation(PrefixMappingCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in, keeping label's low bits. emit is then re-entered with a null
        // value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
