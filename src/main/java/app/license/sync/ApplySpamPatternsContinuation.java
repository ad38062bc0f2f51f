/*
 * Carries the state of RemoteSyncManager.syncSpamPatterns across its five suspension points,
 * including a live Iterator, so a loop in that method can go on with the next element after a
 * pause.
 */
package app.license.sync;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager", f = "ServerSyncManager.kt", l = {459, 485, 494, 502, 505}, m = "applySpamPatterns")
final class ApplySpamPatternsContinuation extends ContinuationImpl {

    public Object firstSaved;

    public Object secondSaved;

    public Object thirdSaved;

    // Keeping the iterator itself lets the resumed loop take exactly the next element instead of
    // starting the loop again.
    public Iterator iterator;
    public Object result;

    public int label;

    public final RemoteSyncManager manager;

    public ApplySpamPatternsContinuation(RemoteSyncManager serverSyncManager, Continuation<? super ApplySpamPatternsContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int ignored = RemoteSyncManager.$stable;
        // Null is passed because the method restores its inputs from this object.
        return this.manager.syncSpamPatterns(null, this);
    }
}
