/*
 * Keeps the paused state of SettingsDomainCollector's emit, so that call can continue in this same
 * frame once its awaited step completes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.SettingsRepositoryImpl$observeSettings$$inlined$map$1$2", f = "SettingsRepositoryImpl.kt", l = {223}, m = "emit")
public final class SettingsEmitContinuation extends ContinuationImpl {
    public int label;
    public final SettingsDomainCollector outer;
    public Object result;

    public SettingsEmitContinuation(SettingsDomainCollector settingsDomainCollector, Continuation continuation) {
        super(continuation);
        this.outer = settingsDomainCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set to flag a resume, so the low bits still hold the suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null, and the awaited step's outcome is in result.
        return this.outer.emit(null, this);
    }
}
