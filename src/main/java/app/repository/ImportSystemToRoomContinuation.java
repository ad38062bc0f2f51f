/*
 * Holds the state of importSystemToRoom while that method is paused, so it can continue from the
 * same point in this frame.
 */
package app.repository;

import android.content.ContentResolver;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl", f = "MessageRepositoryImpl.kt", l = 541, m = "importSystemToRoom")
final class ImportSystemToRoomContinuation extends ContinuationImpl {
    /**
     * count, offset, the resolver and the repository are kept here across the pause, since the
     * method's locals do not survive its return.
     */
    public int count;
    public int label;
    public final MessageRepositoryImpl outer;
    public int offset;
    public MessageRepositoryImpl repository;
    public Object result;
    public ContentResolver resolver;

    public ImportSystemToRoomContinuation(MessageRepositoryImpl messageRepositoryImpl, Continuation<? super ImportSystemToRoomContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, flagging a resume and leaving the suspension point stored in
        // the low bits.
        this.label |= Integer.MIN_VALUE;
        int i = MessageRepositoryImpl.STATE_IDLE;
        // The first argument is null; what the method needs to continue lives in this object.
        return this.outer.importSystemToRoom(null, this);
    }
}
