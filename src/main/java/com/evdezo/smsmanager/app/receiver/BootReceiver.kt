/*
 * Reacts to boot and package-replaced broadcasts by building a 24-hour periodic request for
 * SpamPatternUpdateWorker and submitting it under the fixed name "spam_pattern_update" with KEEP.
 * Any other action is ignored.
 */
package com.evdezo.smsmanager.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Receives BOOT_COMPLETED and MY_PACKAGE_REPLACED broadcasts so that
 * periodic background work is re-enqueued after a device reboot or app update.
 */
class BootReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BootReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action cannot match either case, so it returns before anything is
        // scheduled.
        val action = intent.action ?: return
        if (action == Intent.ACTION_BOOT_COMPLETED ||
            action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            Log.i(TAG, "Scheduling periodic workers after boot")
            val updateRequest = r4.w_2.a_2(
                com.evdezo.smsmanager.data.worker.SpamPatternUpdateWorker::class.java,
                24L, java.util.concurrent.TimeUnit.HOURS
            )
                .c()
                .a()
            s4.h0_2.b(context).a(
                "spam_pattern_update",
                r4.g_2.KEEP,
                updateRequest
            )
        }
    }
}
