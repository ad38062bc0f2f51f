/*
 * Holds a JobConfig and a ComponentName that points at WorkManager's SystemJobService, and also
 * registers a log tag when the class loads.
 */
package scheduler;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import work.JobConfig;
import work.WorkLogger;

@SuppressLint({"ClassVerificationFailure"})
class SystemJobInfoConverter {
    public static final int DEFAULT_JOB_ID = 0;
    public final JobConfig config;
    public final ComponentName componentName;

    static {
        WorkLogger.tag("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, JobConfig config) {
        this.config = config;
        // ComponentName(Context, Class) takes its package name from the context given, here the
        // application context.
        Context appContext = context.getApplicationContext();
        this.componentName = new ComponentName(appContext, SystemJobService.class);
    }
}
