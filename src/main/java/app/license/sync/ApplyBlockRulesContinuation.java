/*
 * Saves the locals of RemoteSyncManager.syncBlockRules across its five suspension points,
 * including a HashSet, and re-enters that method on each resume.
 */
package app.license.sync;

import java.util.HashSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager", f = "ServerSyncManager.kt", l = {353, 382, 392, 402, 409}, m = "applyBlockRules")
final class ApplyBlockRulesContinuation extends ContinuationImpl {

    public Object firstSaved;

    public Object secondSaved;

    public Object thirdSaved;

    public Object fourthSaved;
    // Carries the HashSet local of syncBlockRules across suspensions, so whatever it has gathered
    // is not lost between steps.
    public HashSet seen;

    public Object result;

    public int label;

    public final RemoteSyncManager manager;

    public ApplyBlockRulesContinuation(RemoteSyncManager serverSyncManager, Continuation<? super ApplyBlockRulesContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int ignored = RemoteSyncManager.$stable;
        // The argument is null because the resumed syncBlockRules takes its inputs from this
        // object's saved fields, not from its parameters.
        return this.manager.syncBlockRules(null, this);
    }
}
