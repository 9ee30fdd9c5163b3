/*
 * Turns suggestion queries from a relay into repository calls and exposes the results and a
 * loading flag. Queries are debounced and deduplicated. Each query that remains either
 * short-circuits, for an empty term or a missing config id, or starts a background request. A
 * request's results are posted together with the term that produced them. Every subscription goes
 * into one CompositeDisposable, which is released in onCleared.
 */
package app.globalsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.Logger
import com.zennetec.mobilesky.repository.GlobalSearchRepository
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import java.util.concurrent.TimeUnit
import app.livedata.BoolObservable
import app.logging.ErrorLogger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class GlobalSearchSuggestionsViewModel @Inject constructor(
    private val globalSearchSuggestionsRepository: GlobalSearchRepository,
    private val searchPerformanceTracker: SearchPerformanceTracker
) : ViewModel() {
    companion object {}

    private val queryRelay: PublishSubject<GlobalSearchSuggestionsQueryWrapper> =
        PublishSubject.create()
    private val suggestionsLiveData = MutableLiveData<Pair<List<GlobalSearchSuggestionModel>, String>>()
    private val loadingLiveData: BoolObservable = BoolObservable()
    private var disposables = CompositeDisposable()

    val suggestions: MutableLiveData<Pair<List<GlobalSearchSuggestionModel>, String>>
        get() = suggestionsLiveData

    val loading: BoolObservable
        get() = loadingLiveData

    init {
        observeQueries()
    }

    /**
     * Only the inner query is compared, so wrappers that differ in other fields but carry the same
     * query count as duplicates.
     */
    private fun queryEquals(
        oldWrapper: GlobalSearchSuggestionsQueryWrapper,
        newWrapper: GlobalSearchSuggestionsQueryWrapper
    ): Boolean {
        val oldQuery = oldWrapper.query
        val newQuery = newWrapper.query

        return (oldQuery == newQuery)
    }

    /**
     * Only a value followed by 200 ms of quiet passes. Typing "a", "ab", "abc" less than 200 ms
     * apart gives one query for "abc", and it is skipped if it equals the query run just before.
     */
    private fun observeQueries() {
        val disposable = queryRelay
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged(::queryEquals)
            .subscribe(::runSuggestionQuery, ErrorLogger::log)
        disposables.add(disposable)
    }

    private fun runSuggestionQuery(queryWrapper: GlobalSearchSuggestionsQueryWrapper) {
        val query = queryWrapper.query
        // Posting an empty list with an empty term lets observers clear the suggestions shown.
        if (query.term.isNullOrEmpty()) {
            Logger.forest.info("Not performing global search suggestion query. Empty or null search query.")
            suggestionsLiveData.postValue(Pair(emptyList(), ""))
            loadingLiveData.postValue(false)

            return
        }

        // Unlike the empty-term case, the last suggestions stay posted here; only the loading flag
        // is reset.
        if (query.configId == null) {
            Logger.forest.info("Not performing global search suggestion query. Null search app id.")
            loadingLiveData.postValue(false)
            return
        }
        searchPerformanceTracker.trackQueryEnded(query.term)
        // The work runs on the computation scheduler, so every update uses postValue. Loading
        // turns on at subscription and off after success or error. On error, only a log entry is
        // made and no suggestions are posted.
        val disposable = globalSearchSuggestionsRepository
            .getGlobalSearchSuggestions(query.term, query.configId, query.source)
            .subscribeOn(Schedulers.computation())
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doAfterTerminate { loadingLiveData.postValue(false) }
            .subscribe({
                Logger.forest.info("Global search suggestion query success. Query: %s", query)
                // The term goes with the list so the adapter bolds against the term that produced
                // these results, even if newer input exists.
                val suggestionResults = Pair(it, query.term)
                suggestionsLiveData.postValue(suggestionResults)
            }, Logger.forest::e)
        disposables.add(disposable)
    }

    /**
     * This ends the relay subscription and any request still running, so no posts happen after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
