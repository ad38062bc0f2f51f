/*
 * Runs ensureSeeded on the IO dispatcher and suspends the caller until seeding finishes.
 */
package com.evdezo.smsmanager.data.db

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun seedRules(context: Context) {
    withContext(Dispatchers.IO) {
        ensureSeeded(context)
    }
}
