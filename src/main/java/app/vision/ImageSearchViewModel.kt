/*
 * Holds the image-search "searching" flag as LiveData that starts false. It logs a photo-search
 * start event to analytics once per ViewModel instance.
 */
package app.vision

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Inject
import javax.inject.Provider

class ImageSearchViewModel @Inject constructor(
    appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) : ViewModel() {
    private var searching: MutableLiveData<Boolean>

    init {
        appseeAnalyticsTrackerProvider.get().trackEvent(AppseeAnalyticsTracker.Event.PHOTO_SEARCH_START.key)
        searching = MutableLiveData(false)
    }

    fun getSearching(): LiveData<Boolean> {
        return searching
    }

    /**
     * Assigns value directly, so this must be called on the main thread, as LiveData requires.
     */
    fun setSearching(value: Boolean) {
        this.searching.value = value
    }
}
