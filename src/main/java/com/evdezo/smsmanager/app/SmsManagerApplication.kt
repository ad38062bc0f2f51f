package com.evdezo.smsmanager.app

import android.app.Application
import app.di.startKoin
import app.license.sync.IntegrityCheckJob
import app.links.AppContext
import com.evdezo.smsmanager.data.db.seedRules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sets the application Context for code handed none, starts Koin with the app's modules, then runs
 * the start-up work: the licence integrity check, and after it the first-run seeding.
 */
open class SmsManagerApplication : Application() {
    lateinit var startup: Job

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        startKoin(this)
        // The check comes first, so a reset it enforces cannot wipe what the seeding writes.
        startup = CoroutineScope(Dispatchers.IO).launch {
            IntegrityCheckJob(this@SmsManagerApplication).validate()
            seedRules(this@SmsManagerApplication)
        }
    }
}
