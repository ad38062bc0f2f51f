package com.evdezo.smsmanager.app

import android.app.Application
import app.di.startKoin
import app.links.AppContext

/** Sets the application Context for code handed none, then starts Koin with the app's modules. */
class SmsManagerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        startKoin(this)
    }
}
