/*
 * Stores the resumption point of RemoteSyncManager.countFilteredMessages, which has one suspension
 * point and no locals to save, so only result and label are kept.
 */
package app.license.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager", f = "ServerSyncManager.kt", l = 662, m = "countFilteredMessages")
final class CountFilteredMessagesContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final RemoteSyncManager manager;

    public CountFilteredMessagesContinuation(RemoteSyncManager serverSyncManager, Continuation<? super CountFilteredMessagesContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // There are no arguments to restore, so the method is simply called again with this object
        // as its continuation.
        return this.manager.countFilteredMessages(this);
    }
}
