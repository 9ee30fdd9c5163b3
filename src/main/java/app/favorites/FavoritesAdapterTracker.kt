/*
 * Sends a favorite-open analytics event whose scope holds the tracker's analyticsApiKey, the
 * favorite id and the type. A null id or type becomes the text "null" through toString, and the
 * tracker is fetched from the Provider at each call, so a null tracker sends nothing.
 */
package app.favorites

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.AnalyticsEvents
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScopeKey

class FavoritesAdapterTracker @javax.inject.Inject constructor(private val appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsTracker>) {

    fun trackFavoriteOpen(screenType: String?, favoriteId: String?) {
        val scope = mutableMapOf<String, String>().apply {
            put(ScopeKey.APPLICATION_NAME.value, appseeAnalyticsTracker.get()?.analyticsApiKey.toString())
            put(ScopeKey.APPLET_ID.value, favoriteId.toString())
            put(ScopeKey.APPLET_TYPE.value, screenType.toString())
        }
        appseeAnalyticsTracker.get()?.trackEvent(AnalyticsEvents.FAVORITE_SCREEN_OPEN.value, scope)
    }
}
