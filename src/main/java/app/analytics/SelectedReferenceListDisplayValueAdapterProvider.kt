/*
 * Keeps one ReferenceListAdapter2 per input id, built from the theme colors provider and the
 * OfflineModeManager. getOrCreateAdapter reuses the stored adapter or creates and stores one.
 * clear drops them all so that the next request rebuilds.
 */
package app.analytics

import app.inject.ReferenceListAdapter2
import app.logging.Logs
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out one cached adapter per input id. An input without an id gets a new adapter that is
 * not cached.
 */
class SelectedReferenceListDisplayValueAdapterProvider @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val offlineModeTracker: OfflineModeManager,
) {
    /**
     * Maps Input.id to its adapter. Entries are added only by getOrCreateAdapter.
     */
    private val adapterCache = HashMap<String, ReferenceListAdapter2>()

    fun clear() {
        adapterCache.clear()
    }

    fun getOrCreateAdapter(input: Input): ReferenceListAdapter2 {
        val id = input.id
        return if (id != null) {
            // When the lookup returns null, the elvis branch creates the adapter, and apply
            // records it before it is returned.
            adapterCache[id].takeIf {
                it != null
            } ?: ReferenceListAdapter2(themeColors,
                offlineModeTracker).apply {
                adapterCache[id] = this
            }
        } else {
            // Without an id there is no key, so each call returns a new, uncached adapter.
            Logs.log("Input has no id, likely an issue with instance configuration or the instance is pre-Quebec")
            ReferenceListAdapter2(themeColors,
                offlineModeTracker)
        }
    }
}
