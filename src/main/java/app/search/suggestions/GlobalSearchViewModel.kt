/*
 * Backs the global search box. It fetches auto-complete suggestions for a term and search config
 * and publishes them through suggestionsLiveData, and it sends delete requests for a suggestion.
 * Both requests are subscribed on the io scheduler and kept in one CompositeDisposable. Results
 * arrive off the main thread, so the LiveData is updated with postValue. SuggestionSuccessConsumer
 * carries the query into the success path and writes straight into the view model's private
 * LiveData.
 */
package app.search.suggestions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.globalsearch.GlobalSearchSuggestionsQuery
import app.globalsearch.SearchPerformanceTracker
import com.zennetec.mobilesky.repository.GlobalSearchRepository
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class GlobalSearchViewModel @javax.inject.Inject constructor(
    private val globalSearchSuggestionsRepository: GlobalSearchRepository,
    private val analyticsTrackingHelper: javax.inject.Provider<AnalyticsTracker>,
    private val searchPerformanceTracker: SearchPerformanceTracker,
    private val serverPropertiesRepoProvider: javax.inject.Provider<ServerPropertiesStore>
) : ViewModel() {
    private val mutableSuggestions = MutableLiveData<GlobalSearchAutoCompleteResponse>()
    private var disposables = CompositeDisposable()

    /**
     * Needs a non-empty term and config id; otherwise it only logs. The repository result is
     * ignored, and success and failure both end with the same tracker call.
     */
    fun deleteSuggestion(globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery) {
        if (globalSearchSuggestionsQuery.term.isNullOrEmpty()) {
            Timber.v("Not performing global search auto complete delete query. Empty or null search term.")
            return
        }

        if (globalSearchSuggestionsQuery.configId.isNullOrEmpty()) {
            Timber.v("Not performing global search auto complete delete query. " +
                    "Empty or null search config id.")
            return
        }

        searchPerformanceTracker.trackQueryStarted(globalSearchSuggestionsQuery.term!!)

        val disposable = globalSearchSuggestionsRepository
            .searchGlobal(
                globalSearchSuggestionsQuery.configId!!,
                globalSearchSuggestionsQuery.term!!)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.d("Deleted AutoComplete Suggestion")
                searchPerformanceTracker.trackVoiceSearchStarted()
            }, { throwable ->
                Timber.d("Error deleting AutoComplete Suggestion")
                searchPerformanceTracker.trackVoiceSearchStarted()
            })

        disposables.add(disposable)
    }

    fun fetchSuggestionsForTerm(queryTerm: String, globalSearchConfigId: String?) {
        // Passes null for the query's middle field; only term and configId are read later on.
        fetchSuggestions(GlobalSearchSuggestionsQuery(queryTerm, null, globalSearchConfigId))
    }

    fun fetchSuggestions(globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery) {
        // Only null is rejected here, so an empty term still queries the server, unlike
        // deleteSuggestion, which also rejects empty terms.
        if (globalSearchSuggestionsQuery.term == null) {
            Timber.v("Not performing global search auto complete query. Null search term.")
            return
        }

        if (globalSearchSuggestionsQuery.configId.isNullOrEmpty()) {
            Timber.v("Not performing global search auto complete query. " +
                    "Empty or null search config id.")
            return
        }

        searchPerformanceTracker.trackQueryEnded(globalSearchSuggestionsQuery.term!!)

        val disposable = globalSearchSuggestionsRepository
                  .getGlobalSearchAutoComplete(
                    globalSearchSuggestionsQuery.configId!!,
                    globalSearchSuggestionsQuery.term!!)
            .subscribeOn(Schedulers.io())
            .subscribe(
                SuggestionSuccessConsumer(globalSearchSuggestionsQuery, this),
                { t: Throwable ->
                    Timber.e(t)
                    // On failure, observers still get a response: an empty suggestion list paired
                    // with the query's term, so they see no suggestions for that term rather than
                    // no update at all.
                    mutableSuggestions.postValue(
                        GlobalSearchAutoCompleteResponse(
                        emptyList(),
                            globalSearchSuggestionsQuery.term!!
                    )
                    )
                }
            )

        disposables.add(disposable)
    }

    val suggestionsLiveData: LiveData<GlobalSearchAutoCompleteResponse>
        get() = mutableSuggestions

    /**
     * Reads the store from its provider on every call and returns its isChatChannelEnabled answer
     * for the given config id.
     */
    fun isSearchEnabled(globalSearchConfigId: String?): Boolean =
        serverPropertiesRepoProvider.get().isChatChannelEnabled(globalSearchConfigId)

    fun trackSuggestionClick(item: TermAutoCompleteItem, searchConfigId: String?, position: Int) {
        // Clicks on items built from an empty entered text are not tracked, and the type is sent
        // as its enum name, such as USER_HISTORY.
        if (item.enteredText.isNotEmpty()) {
            analyticsTrackingHelper.get()?.trackAutoComplete(
                item.enteredText,
                item.term,
                item.type.toString(),
                searchConfigId,
                position)
        }
    }

    /**
     * Being nested, this private class may write the outer view model's private
     * mutableSuggestions; accept just forwards to onSuccess.
     */
    private class SuggestionSuccessConsumer(
        private val query: GlobalSearchSuggestionsQuery,
        private val viewModel: GlobalSearchViewModel
    ) :
        Consumer<GlobalSearchAutoCompleteResponse> {
        override fun accept(t: GlobalSearchAutoCompleteResponse) {
            onSuccess(t!!)
        }

        fun onSuccess(globalSearchAutocompleteResponse: GlobalSearchAutoCompleteResponse) {
            Timber.d("Global search suggestion query success. Query: %s",
                query
            )
            viewModel.mutableSuggestions.postValue(globalSearchAutocompleteResponse)
        }
    }
}
