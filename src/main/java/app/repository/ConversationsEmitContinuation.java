/*
 * Keeps the paused state of MessageMapCollector's emit, so the call can continue in this same
 * frame once its awaited step completes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl$observeConversations$$inlined$map$1$2", f = "MessageRepositoryImpl.kt", l = {223}, m = "emit")
public final class ConversationsEmitContinuation extends ContinuationImpl {
    public int label;
    public final MessageMapCollector outer;
    public Object result;

    public ConversationsEmitContinuation(MessageMapCollector messageMapCollector, Continuation continuation) {
        super(continuation);
        this.outer = messageMapCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting just the sign bit flags a resume while keeping the stored suspension point in
        // the low bits.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null, and the awaited step's outcome is in result.
        return this.outer.emit(null, this);
    }
}
