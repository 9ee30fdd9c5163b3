package app.analytics

import javax.inject.Inject
import logging.Logger

/**
 * Small wrapper around the three reference list adapter providers. Creating it clears the
 * cached adapters of all three providers.
 */
class ReferenceListAdapterProviders @Inject constructor(
    val multiSelectReferenceListAdapterProvider: MultiSelectReferenceListAdapterProvider,
    val selectedReferenceListItemViewsAdapterProvider: SelectedReferenceListItemViewsAdapterProvider,
    val selectedReferenceListDisplayValueAdapterProvider: SelectedReferenceListDisplayValueAdapterProvider,
) {

    /**
     * Every new instance empties all three caches, so adapters cached before it was created are
     * not reused.
     */
    init {
        Logger.log("Clearing adapter providers")
        multiSelectReferenceListAdapterProvider.clear()
        selectedReferenceListItemViewsAdapterProvider.clear()
        selectedReferenceListDisplayValueAdapterProvider.clear()
    }
}
