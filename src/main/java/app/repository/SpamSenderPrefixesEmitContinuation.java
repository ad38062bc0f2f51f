/*
 * Keeps the paused state of SpamPrefixCollector's emit, so that call can continue in this same
 * frame after its awaited step completes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.SettingsRepositoryImpl$observeSpamSenderPrefixes$$inlined$map$1$2", f = "SettingsRepositoryImpl.kt", l = {223}, m = "emit")
public final class SpamSenderPrefixesEmitContinuation extends ContinuationImpl {
    public int label;
    public final SpamPrefixCollector outer;
    public Object result;

    public SpamSenderPrefixesEmitContinuation(SpamPrefixCollector spamPrefixCollector, Continuation continuation) {
        super(continuation);
        this.outer = spamPrefixCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set to flag a resume, so the suspension point stays in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null, and the awaited step's outcome is kept in result.
        return this.outer.emit(null, this);
    }
}
