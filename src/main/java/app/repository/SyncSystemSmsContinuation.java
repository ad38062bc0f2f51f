/*
 * Holds the state of syncSystemSmsAndMms while it is paused, so it can continue from the same
 * point in this frame.
 */
package app.repository;

import android.content.ContentResolver;
import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl", f = "MessageRepositoryImpl.kt", l = {448, 454, 462, 465, 470}, m = "syncSystemSmsAndMms")
final class SyncSystemSmsContinuation extends ContinuationImpl {
    // The context, resolver and repository are kept here across the pauses, because the method's
    // locals are lost whenever it returns to suspend.
    public Context context;
    public int label;
    public final MessageRepositoryImpl outer;
    public MessageRepositoryImpl repository;
    public ContentResolver resolver;
    public Object result;

    public SyncSystemSmsContinuation(MessageRepositoryImpl messageRepositoryImpl, Continuation<? super SyncSystemSmsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, marking a resume while the low bits keep where the method
        // stopped.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with this frame, so it picks up from the stored label.
        return this.outer.syncSystemSmsAndMms(this);
    }
}
