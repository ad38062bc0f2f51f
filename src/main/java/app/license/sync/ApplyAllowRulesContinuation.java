/*
 * Holds the suspended state of RemoteSyncManager.syncAllowRules across its three suspension
 * points, so that method can continue from where it stopped.
 */
package app.license.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager", f = "ServerSyncManager.kt", l = {419, 442, 452}, m = "applyAllowRules")
final class ApplyAllowRulesContinuation extends ContinuationImpl {

    public Object firstSaved;

    public Object secondSaved;

    public Object thirdSaved;
    public Object result;

    public int label;

    public final RemoteSyncManager manager;

    public ApplyAllowRulesContinuation(RemoteSyncManager serverSyncManager, Continuation<? super ApplyAllowRulesContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells syncAllowRules to reuse this object as its state instead of
        // starting a fresh call; the callee clears the bit before reading the label.
        this.label |= Integer.MIN_VALUE;
        int ignored = RemoteSyncManager.$stable;
        return this.manager.syncAllowRules(null, this);
    }
}
