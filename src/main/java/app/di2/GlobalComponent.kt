/*
 * Exposes an EventMarker and a DataWiper, built by a factory from the Application and a
 * RemoteLogSender; its single instance sits in the lateinit companion slot that AppInitializer
 * fills.
 */
package app.di2

import android.app.Application
import app.net.EventMarker
import com.zennetec.sdk.auth.DataWiper
import app.logging.RemoteLogSender

interface GlobalComponent {
    interface GlobalComponentFactory {
        fun create(
            application: Application,
            remoteLogger: RemoteLogSender
        ): GlobalComponent
    }

    companion object {
        lateinit var globalComponent: GlobalComponent
    }

    fun getLogger(): EventMarker
    fun getCredentials(): DataWiper
}
