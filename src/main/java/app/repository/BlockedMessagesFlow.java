/*
 * Presents an upstream Flow as a Flow of Message lists: each collect wraps the caller's collector
 * in a new MessageListDomainCollector and collects the upstream into it, so upstream values reach
 * the caller only through that wrapper.
 */
package app.repository;

import com.evdezo.smsmanager.domain.model.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BlockedMessagesFlow implements Flow<List<? extends Message>> {
    public final Flow upstream;

    public BlockedMessagesFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super List<? extends Message>> collector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new MessageListDomainCollector(collector), continuation);
        // COROUTINE_SUSPENDED is handed back so the caller suspends too; any other outcome means
        // collection ended and becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
