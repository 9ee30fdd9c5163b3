package app.mam

import android.app.Application
import app.net.EventMarker
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.sdk.auth.DataWiper
import http.CookieDirector
import http.OkHttpClientBuilderSetter

/**
 * Component of the mobile app management set-up; it takes the data wiper and event marker of the
 * GlobalComponent and the Firebase analytics.
 */
interface MamComponent {

    /** The session cookies that the SDK's and the chat's HTTP clients share. */
    fun cookieDirector(): CookieDirector

    /** What the management party applies to each HTTP client. */
    fun okHttpClientBuilderSetter(): OkHttpClientBuilderSetter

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
