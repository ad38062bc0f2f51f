/*
 * Holds the state of mirrorOutgoingToSystemStore while it is paused, so it can continue from the
 * same point in this frame.
 */
package app.repository;

import android.content.ContentResolver;
import android.content.Context;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl", f = "MessageRepositoryImpl.kt", l = 495, m = "mirrorOutgoingToSystemStore")
final class MirrorOutgoingContinuation extends ContinuationImpl {
    /**
     * The address set, context and resolver are kept here across the pause, because the method's
     * own locals are lost when it returns to suspend.
     */
    public Set addresses;
    public Context context;
    public int label;
    public final MessageRepositoryImpl outer;
    public ContentResolver resolver;
    public Object result;

    public MirrorOutgoingContinuation(MessageRepositoryImpl messageRepositoryImpl, Continuation<? super MirrorOutgoingContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, which flags a resume and leaves the stored suspension point
        // intact in the low bits.
        this.label |= Integer.MIN_VALUE;
        int i = MessageRepositoryImpl.STATE_IDLE;
        // Both value arguments are null; the data needed to continue is held in this object's
        // fields.
        return this.outer.mirrorOutgoingToSystemStore(null, null, this);
    }
}
