/*
 * Presents an upstream Flow as a Flow of single AppSettings values by collecting the upstream into
 * a new SettingsDomainCollector that wraps the caller's collector.
 */
package app.repository;

import com.evdezo.smsmanager.domain.model.AppSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsFlow implements Flow<AppSettings> {
    public final Flow upstream;

    public SettingsFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super AppSettings> collector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new SettingsDomainCollector(collector), continuation);
        // COROUTINE_SUSPENDED passes through so the caller suspends; any other outcome becomes
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
