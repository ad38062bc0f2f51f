/*
 * Holds the state of launchBackupRestoreIfEmpty while it is paused; unlike the other repository
 * frames it carries no saved working values, only label and result.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl", f = "MessageRepositoryImpl.kt", l = 475, m = "launchBackupRestoreIfEmpty")
final class LaunchBackupRestoreContinuation extends ContinuationImpl {
    public int label;
    public final MessageRepositoryImpl outer;
    public Object result;

    public LaunchBackupRestoreContinuation(MessageRepositoryImpl messageRepositoryImpl, Continuation<? super LaunchBackupRestoreContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, marking a resume while the low bits still record where the
        // method stopped.
        this.label |= Integer.MIN_VALUE;
        int i = MessageRepositoryImpl.STATE_IDLE;
        // Re-enters the method with this frame as its continuation, so it continues from the
        // stored label.
        return this.outer.launchBackupRestoreIfEmpty(this);
    }
}
