/*
 * Holds the paused state of insertBlockedNotification on BlockedNotificationRepositoryImpl, so
 * that call can continue in this same frame; it keeps no working values besides label and result.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.NotificationBlockerRepositoryImpl", f = "NotificationBlockerRepositoryImpl.kt", l = 23, m = "record")
final class NotificationRecordContinuation extends ContinuationImpl {
    public int label;
    public final BlockedNotificationRepositoryImpl outer;
    public Object result;

    public NotificationRecordContinuation(BlockedNotificationRepositoryImpl notificationBlockerRepositoryImpl, Continuation<? super NotificationRecordContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = notificationBlockerRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set to flag a resume, leaving the suspension point in the low bits
        // untouched.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null; the awaited step's outcome is held in result.
        return this.outer.insertBlockedNotification(null, this);
    }
}
