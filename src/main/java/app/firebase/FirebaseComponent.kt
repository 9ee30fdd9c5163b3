package app.firebase

import android.app.Application
import app.logging.AppLogger
import app.logging.RemoteLogSender
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.firebase.FirebaseIdHelper

/**
 * Component of the Firebase services: crash reporting, analytics, remote logs and the Firebase
 * id. Built first, since the later components take its remote logger, analytics and crash
 * reporter.
 */
interface FirebaseComponent {
    fun remoteLogger(): RemoteLogSender
    fun analytics(): FirebaseAnalytics
    fun remoteConfig(): FirebaseIdHelper
    fun crashReporter(): AppLogger
    fun firebaseApp(): FirebaseApp

    /**
     * The values that differ per build flavour, read from string resources.
     */
    data class Config(val url: String, val appName: String, val userAgent: String)

    interface Builder {
        fun application(application: Application): Builder
        fun config(config: Config): Builder
        fun enabled(enabled: Boolean): Builder
        fun build(): FirebaseComponent
    }

    companion object {
        /**
         * Assigned first in AppInitializer.initialize; earlier reads throw.
         */
        lateinit var globalComponent: FirebaseComponent
    }
}
