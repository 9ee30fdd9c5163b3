/*
 * Holds the search screen's UI state as LiveData and throttles submitted queries into a results
 * stream. Setters post new values for the fragment state, the clear and image or voice toggles,
 * and focus. submitQuery tags each request with an increasing counter and pushes it into a relay.
 * The relay is debounced and deduplicated, and any request older than the newest one created is
 * dropped before it reaches results.
 */
package app.globalsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.Logger
import app.livedata.BoolObservable
import app.logging.ErrorLogger
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.globalsearch.GlobalSearchFragment.SearchFragmentState
import javax.inject.Inject
import java.util.concurrent.TimeUnit

class SearchStateViewModel @Inject constructor() : ViewModel() {
    companion object

    /**
     * Raised by one for each request, before the request is built. The first request therefore
     * gets 1, and the latest created request always holds the current value.
     */
    private var requestCounter = 0

    private val queryRelay: PublishSubject<GlobalSearchSuggestionsQueryWrapper> =
        PublishSubject.create()
    /**
     * The screen starts in the suggestions state with focus on and both image and voice off.
     */
    private val fragmentStateLiveData = MutableLiveData<SearchFragmentState>(SearchFragmentState.SearchSuggestions)
    private val clearVisibleLiveData: BoolObservable = BoolObservable()
    private val focusedLiveData = BoolObservable(true)
    private val imageEnabledLiveData = BoolObservable(false)
    private val voiceEnabledLiveData = BoolObservable(false)
    private val resultsLiveData = MutableLiveData<GlobalSearchSuggestionsQueryWrapper>()
    private var disposables = CompositeDisposable()
    var shouldSearch = true

    val voiceEnabled: LiveData<Boolean>
        get() = voiceEnabledLiveData

    val imageEnabled: LiveData<Boolean>
        get() = imageEnabledLiveData

    val clearVisible: LiveData<Boolean>
        get() = clearVisibleLiveData

    val focused: LiveData<Boolean>
        get() = focusedLiveData

    val results: LiveData<GlobalSearchSuggestionsQueryWrapper>
        get() = resultsLiveData

    val fragmentState: LiveData<SearchFragmentState>
        get() = fragmentStateLiveData

    init {
        observeRequests()
    }

    /**
     * The source slot of the query is always null here.
     */
    private fun createRequest(globalSearchTerm: String?, globalSearchConfigId: String?): GlobalSearchSuggestionsQueryWrapper = GlobalSearchSuggestionsQueryWrapper(
        GlobalSearchSuggestionsQuery(
            globalSearchTerm,
            null,
            globalSearchConfigId
        ), ++requestCounter
    )

    /**
     * Whole wrappers are compared, not just the query, so the counter takes part as far as the
     * wrapper's equality uses it.
     */
    private fun queryEquals(
        oldWrapper: GlobalSearchSuggestionsQueryWrapper,
        newWrapper: GlobalSearchSuggestionsQueryWrapper
    ): Boolean {
        if (oldWrapper == newWrapper)
            return true

        return false
    }

    private fun observeRequests() {
        // Requests pass a 200 ms debounce and the duplicate check before the staleness test.
        val disposable = queryRelay
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged(::queryEquals)
            .subscribe({
                // Drop out of date requests
                if (it.requestCount < requestCounter) {
                    // Example: if request 3 leaves the debounce after request 4 was already
                    // submitted, 3 < 4 drops it, and request 4 is posted once its own 200 ms pass.
                    Logger.forest.info(
                        "Not performing global search suggestion query. More recent request created. %s < %s",
                        it.requestCount,
                        requestCounter
                    )
                    return@subscribe
                }

                resultsLiveData.postValue(it)
            }, ErrorLogger::log)
        disposables.add(disposable)
    }

    /**
     * The posted values can be set from any thread, and observers see them only after the main
     * thread handles the post.
     */
    fun setFragmentState(visibleSearchFragmentState: SearchFragmentState) {
        fragmentStateLiveData.postValue(visibleSearchFragmentState)
    }

    fun setVoiceEnabled(isEnabled: Boolean) {
        voiceEnabledLiveData.postValue(isEnabled)
    }

    fun setImageEnabled(isEnabled: Boolean) {
        imageEnabledLiveData.postValue(isEnabled)
    }

    /**
     * Sets the value directly, so it must be called on the main thread. updateFocused is the
     * posting form for other threads.
     */
    fun setFocused(isFocused: Boolean) {
        focusedLiveData.value = isFocused
    }

    fun setClearVisible(shouldShowX: Boolean) {
        clearVisibleLiveData.postValue(shouldShowX)
    }

    fun submitQuery(globalSearchTerm: String?, globalSearchConfigId: String?) {
        queryRelay.onNext(createRequest(globalSearchTerm, globalSearchConfigId))
    }

    fun updateFocused(isFocused: Boolean) {
        focusedLiveData.postValue(isFocused)
    }
}
