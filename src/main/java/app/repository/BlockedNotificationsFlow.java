/*
 * Presents an upstream Flow as a Flow of BlockedNotification lists by collecting the upstream into
 * a new BlockedNotificationListMapper that holds the caller's collector.
 */
package app.repository;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import com.evdezo.smsmanager.domain.model.BlockedNotification;

public final class BlockedNotificationsFlow implements Flow<List<? extends BlockedNotification>> {
    public final Flow upstream;

    public BlockedNotificationsFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super List<? extends BlockedNotification>> collector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new BlockedNotificationListMapper(collector), continuation);
        // A COROUTINE_SUSPENDED marker is passed back so the caller suspends as well; any other
        // value means collection completed, reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
