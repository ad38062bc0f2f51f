package app.license.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONException;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerApiClient", f = "ServerApiClient.kt", l = 83, m = "post")
final class PostContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ServerApiClient client;

    public PostContinuation(ServerApiClient serverApiClient, Continuation<? super PostContinuation> continuation) {
        super((Continuation) continuation);
        this.client = serverApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.post(null, null, this);
    }
}
