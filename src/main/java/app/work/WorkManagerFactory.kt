/*
 * Helpers for setting up WorkManager. initWorkManager returns the existing instance; if
 * getInstance throws because none is initialised, it initialises one with the given configuration
 * and fetches it again. Other helpers supply the Workers object, an ERROR minimum log level and a
 * configuration with a chosen logging level.
 */
package app.work

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import app.workers.Workers
import timber.log.Timber

abstract class WorkManagerFactory {

    companion object {

        fun initWorkManager(application: Application, configuration: Configuration): WorkManager =
            try {
                WorkManager.getInstance(application)
            } catch (illegalStateException: IllegalStateException) {
                Timber.w(illegalStateException, "WorkManager needs to be initialised...")
                WorkManager.initialize(application, configuration)
                WorkManager.getInstance(application)
            }

        fun workers(): Workers = Workers

        fun minimumLoggingLevel(): Int = Log.ERROR

        fun defaultConfiguration(loggingLevel: Int): Configuration =
            Configuration.Builder()
                .setMinimumLoggingLevel(loggingLevel)
                .build()
    }
}
