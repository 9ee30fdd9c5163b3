/*
 * Keeps one ReferenceListAdapter per input id in a HashMap, so repeated requests for the same
 * input get the same adapter instance. Each adapter is built from the injected theme colors,
 * analytics tracker provider and notification settings. getOrCreateAdapter fills the cache on
 * demand, and clear empties it so that later calls build fresh adapters.
 */
package app.analytics

import app.inject.ReferenceListAdapter
import app.logging.Logs
import app.model.ThemeColors
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Inject
import javax.inject.Provider
import obrelia.NotificationSettings

/**
 * Hands out one cached adapter per input id. An input without an id gets a new adapter that is
 * not cached.
 */
class MultiSelectReferenceListAdapterProvider @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings,
) {
    /**
     * Keyed by Input.id. It only grows through getOrCreateAdapter and only shrinks through clear.
     */
    private val adapterCache = HashMap<String, ReferenceListAdapter>()

    fun clear() {
        adapterCache.clear()
    }

    fun getOrCreateAdapter(input: Input): ReferenceListAdapter {
        val id = input.id
        return if (id != null) {
            // A cache miss yields null and falls to the elvis branch, which builds an adapter and
            // stores it under id inside apply. For example, two calls for id "a" return the same
            // instance.
            adapterCache[id].takeIf {
                it != null
            } ?: ReferenceListAdapter(themeColors,
                appseeAnalyticsTrackerProvider,
                mobileCardsPropertyProvider).apply {
                    adapterCache[id] = this
            }
        } else {
            // A null id cannot be a cache key, so the adapter is built fresh on every call and
            // never stored.
            Logs.log("Input has no id, likely an issue with instance configuration or the instance is pre-Quebec")
            ReferenceListAdapter(themeColors,
                appseeAnalyticsTrackerProvider,
                mobileCardsPropertyProvider)
        }
    }
}
