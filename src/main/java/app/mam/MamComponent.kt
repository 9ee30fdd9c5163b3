package app.mam

import android.app.Application
import app.net.EventMarker
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.sdk.auth.DataWiper

/**
 * Component of the mobile app management set-up; it takes the data wiper and event marker of the
 * GlobalComponent and the Firebase analytics.
 */
interface MamComponent {

    interface Builder {
        fun dataWiper(dataWiper: DataWiper): Builder
        fun eventMarker(eventMarker: EventMarker): Builder
        fun analytics(analytics: FirebaseAnalytics): Builder
        fun application(application: Application): Builder
        fun build(): MamComponent
    }

    companion object {
        /**
         * Assigned in AppInitializer.initialize, after the GlobalComponent.
         */
        lateinit var globalComponent: MamComponent
    }
}
