// Adapter: minified name of androidx.work.impl.WorkManagerImpl; hands on to WorkManager.
package s4

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

/**
 * Unlike WorkManagerImpl, which is a WorkManager itself, h0_2 only wraps one.
 */
class h0_2(private val workManager: WorkManager) {
    fun a(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) =
        workManager.enqueueUniquePeriodicWork(name, policy, request)

    companion object {
        fun b(context: Context) = h0_2(WorkManager.getInstance(context))
    }
}
