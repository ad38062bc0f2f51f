/*
 * Configures a Koin application builder: installs an INFO console logger, attaches the Android
 * context, then loads four modules with the builder's override setting, timing the load only when
 * INFO logging is enabled.
 */
package app.di

import android.content.Context
import androidsetup.AndroidKoinSetup
import consolelogging.ConsoleLogger
import injection.KoinApplicationBuilder
import logging.Level
import timing.TimeUtils

private class KoinStartAction(val context: Context) : Function1<KoinApplicationBuilder, Unit> {
    override fun invoke(startKoin: KoinApplicationBuilder) {
        val level = Level.INFO
        startKoin.koin.logger = ConsoleLogger(level)
        AndroidKoinSetup.attachContext(startKoin, context)
        val modules = listOf(
            AppModules.appModule,
            AppModules.databaseModule,
            AppModules.repositoryModule,
            AppModules.factoryModule
        )
        val allowOverride = startKoin.allowOverride
        val koin = startKoin.koin
        val logger = koin.logger
        // The check reads the logger installed above; both branches load the same modules and
        // differ only in timing and logging.
        if (logger.isEnabled(level)) {
            val duration = TimeUtils.measureMillis {
                koin.loadModules(modules, allowOverride)
            }
            // Counts the whole registry after the load.
            val size = koin.registry.definitions.size
            koin.logger.log(level, "Started $size definitions in $duration ms")
        } else {
            koin.loadModules(modules, allowOverride)
        }
    }
}
