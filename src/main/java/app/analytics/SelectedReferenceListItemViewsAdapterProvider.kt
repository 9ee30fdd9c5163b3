/*
 * Caches one MultiSelectReferenceListAdapter per input id, so the same input keeps reusing a
 * single adapter instance across requests. Adapters take the theme colors provider, the analytics
 * tracker provider and the notification settings. getOrCreateAdapter reads or fills the cache, and
 * clear resets it so that later requests construct new adapters.
 */
package app.analytics

import app.inject.MultiSelectReferenceListAdapter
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
class SelectedReferenceListItemViewsAdapterProvider @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings,
) {
    /**
     * Input.id to adapter. It is filled lazily and emptied only by clear.
     */
    private val adapterCache = HashMap<String, MultiSelectReferenceListAdapter>()

    fun clear() {
        adapterCache.clear()
    }

    fun getOrCreateAdapter(input: Input): MultiSelectReferenceListAdapter {
        val id = input.id
        return if (id != null) {
            // A miss returns null, so the elvis branch builds a new adapter and stores it under
            // id. A second call with that id then hits the cache.
            adapterCache[id].takeIf {
                it != null
            } ?: MultiSelectReferenceListAdapter(themeColors,
                appseeAnalyticsTrackerProvider,
                mobileCardsPropertyProvider).apply {
                adapterCache[id] = this
            }
        } else {
            // A null id skips caching entirely, so each such call gets a distinct adapter.
            Logs.log("Input has no id, likely an issue with instance configuration or the instance is pre-Quebec")
            MultiSelectReferenceListAdapter(themeColors,
                appseeAnalyticsTrackerProvider,
                mobileCardsPropertyProvider)
        }
    }
}
