/*
 * Records where RemoteSyncManager.applyRemoteRules stopped among its four suspension points, and
 * keeps the manager and the incoming JSONObject until it resumes.
 */
package app.license.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONObject;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager", f = "ServerSyncManager.kt", l = {344, 345, 346, 347}, m = "applyServerPayload")
final class ApplyServerPayloadContinuation extends ContinuationImpl {

    public RemoteSyncManager savedManager;

    public JSONObject payload;

    // Receives the outcome of the step that just finished; applyRemoteRules reads it when it
    // resumes.
    public Object result;

    public int label;

    public final RemoteSyncManager manager;

    public ApplyServerPayloadContinuation(RemoteSyncManager serverSyncManager, Continuation<? super ApplyServerPayloadContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The payload argument is null because the resumed method reads the payload back from the
        // field above.
        return this.manager.applyRemoteRules(null, this);
    }
}
