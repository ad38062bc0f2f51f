/*
 * Presents an upstream Flow as a Flow of String lists by collecting the upstream into a new
 * SpamPrefixCollector that wraps the caller's collector.
 */
package app.repository;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpamSenderPrefixesFlow implements Flow<List<? extends String>> {
    public final Flow upstream;

    public SpamSenderPrefixesFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super List<? extends String>> collector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new SpamPrefixCollector(collector), continuation);
        // COROUTINE_SUSPENDED passes through so the caller suspends; any other outcome becomes
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
