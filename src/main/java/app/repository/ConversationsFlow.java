/*
 * Presents an upstream Flow as a Flow of Conversation lists, shaped by the archived, unreadOnly
 * and filters options fixed at construction. Each collect builds a fresh MessageMapCollector that
 * carries the caller's collector, the repository and those three options, then collects the
 * upstream into it.
 */
package app.repository;

import com.evdezo.smsmanager.domain.model.Conversation;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConversationsFlow implements Flow<List<? extends Conversation>> {
    public final boolean archived;
    public final Map filters;
    public final MessageRepositoryImpl repository;
    public final Flow upstream;
    public final boolean unreadOnly;

    public ConversationsFlow(Flow upstream, MessageRepositoryImpl repository, boolean archived, boolean unreadOnly, Map filters) {
        this.upstream = upstream;
        this.repository = repository;
        this.archived = archived;
        this.unreadOnly = unreadOnly;
        this.filters = filters;
    }

    @Override
    public final Object collect(FlowCollector<? super List<? extends Conversation>> collector, Continuation<? super Unit> continuation) {
        // A new wrapper per collect call means separate collections never share one collector
        // instance.
        MessageMapCollector mappingCollector = new MessageMapCollector(collector, this.repository, this.archived, this.unreadOnly, this.filters);
        Object collect = this.upstream.collect(mappingCollector, continuation);
        // COROUTINE_SUSPENDED passes through so the caller suspends; any other outcome becomes
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
