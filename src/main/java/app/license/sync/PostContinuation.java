/*
 * Saves the single suspension point of ServerApi.postJson, so the request can finish and deliver
 * its result through this object.
 */
package app.license.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerApiClient", f = "ServerApiClient.kt", l = 83, m = "post")
final class PostContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ServerApi client;

    public PostContinuation(ServerApi serverApiClient, Continuation<? super PostContinuation> continuation) {
        super((Continuation) continuation);
        this.client = serverApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null: no locals are saved here, so the resumed postJson needs only
        // result and label.
        return this.client.postJson(null, null, this);
    }
}
