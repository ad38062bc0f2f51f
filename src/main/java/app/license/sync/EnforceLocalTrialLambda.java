/*
 * Supplies the suspend lambda for RemoteSyncManager's enforceLocalTrial step: create builds a
 * fresh copy bound to the same manager, invoke runs that copy, and the body finishes without ever
 * suspending.
 */
package app.license.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Local trial check. It never blocks the app and always yields false.
 */
@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager$enforceLocalTrial$2", f = "ServerSyncManager.kt", l = {}, m = "invokeSuspend")
final class EnforceLocalTrialLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {

    public final RemoteSyncManager manager;

    public EnforceLocalTrialLambda(RemoteSyncManager serverSyncManager, Continuation<? super EnforceLocalTrialLambda> continuation) {
        // An arity of 2 matches the Function2 shape, which takes a CoroutineScope and a completion
        // continuation.
        super(2, (Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnforceLocalTrialLambda(this.manager, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
        ((EnforceLocalTrialLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        // invoke ignores the value from invokeSuspend and returns FALSE itself; because the body
        // also returns FALSE, both paths agree.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before anything else, and this is the only point
        // where the body can throw.
        ResultKt.throwOnFailure(obj);
        return Boolean.FALSE;
    }
}
