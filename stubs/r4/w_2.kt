// Adapter: minified name of androidx.work.PeriodicWorkRequest; its nested a_2 hands on to PeriodicWorkRequest.Builder.
package r4

import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit

class w_2 {
    class a_2(workerClass: Class<out ListenableWorker>, repeatInterval: Long, unit: TimeUnit) {
        private val builder = PeriodicWorkRequest.Builder(workerClass, repeatInterval, unit)

        /** The builder itself (WorkRequest.Builder's thisObject). */
        fun c() = this

        fun a(): PeriodicWorkRequest = builder.build()
    }
}
