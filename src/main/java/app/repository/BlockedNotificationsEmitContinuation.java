/*
 * Keeps the paused state of BlockedNotificationListMapper's emit, so that call can continue in
 * this same frame once its awaited step completes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.NotificationBlockerRepositoryImpl$observeBlocked$$inlined$map$1$2", f = "NotificationBlockerRepositoryImpl.kt", l = {223}, m = "emit")
public final class BlockedNotificationsEmitContinuation extends ContinuationImpl {
    public int label;
    public final BlockedNotificationListMapper outer;
    public Object result;

    public BlockedNotificationsEmitContinuation(BlockedNotificationListMapper blockedNotificationListMapper, Continuation continuation) {
        super(continuation);
        this.outer = blockedNotificationListMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set to flag a resume, leaving the suspension point stored in the
        // low bits untouched.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null, and the outcome of the awaited step sits in result.
        return this.outer.emit(null, this);
    }
}
