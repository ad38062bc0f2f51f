/*
 * Keeps the manager, a JSONObject and a SettingsDao alive across the three suspension points of
 * RemoteSyncManager.applySettings, and calls back into it each time a step completes.
 */
package app.license.sync;

import com.evdezo.smsmanager.data.db.dao.SettingsDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.json.JSONObject;

@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerSyncManager", f = "ServerSyncManager.kt", l = {515, 516, 528}, m = "applyConfig")
final class ApplyConfigContinuation extends ContinuationImpl {

    public RemoteSyncManager savedManager;

    public JSONObject config;

    // Held here so applySettings can keep writing through the same DAO after it resumes.
    public SettingsDao settingsDao;

    public Object result;

    public int label;

    public final RemoteSyncManager manager;

    public ApplyConfigContinuation(RemoteSyncManager serverSyncManager, Continuation<? super ApplyConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = serverSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes applySettings treat this object as its own resumed state;
        // result holds the value produced by the step that just finished.
        this.label |= Integer.MIN_VALUE;
        int ignored = RemoteSyncManager.$stable;
        return this.manager.applySettings(null, this);
    }
}
