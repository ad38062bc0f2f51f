/*
 * Holds the state of normalizeStaleUnread while it is paused, so it can continue in this frame
 * from where it stopped.
 */
package app.repository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl", f = "MessageRepositoryImpl.kt", l = {314, 316}, m = "normalizeStaleUnread")
final class NormalizeStaleUnreadContinuation extends ContinuationImpl {
    public int label;
    public final MessageRepositoryImpl outer;
    public MessageRepositoryImpl repository;
    public Object result;
    // The thread list and the timestamp are kept here across pauses, since the method's locals do
    // not survive its return to suspend.
    public List threads;
    public long timestamp;

    public NormalizeStaleUnreadContinuation(MessageRepositoryImpl messageRepositoryImpl, Continuation<? super NormalizeStaleUnreadContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, marking a resume while the low bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        int i = MessageRepositoryImpl.STATE_IDLE;
        // Re-enters the method with this frame, so it picks up from the stored label.
        return this.outer.normalizeStaleUnread(this);
    }
}
