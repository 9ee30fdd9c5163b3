package com.zennetec.mobilesky.repository

import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
/**
 * [GlobalSearchRepository] runs global search requests through the [RestClient].
 *
 */
class GlobalSearchRepository @Inject constructor(
    private val restClient: RestClient?,
) {

    /**
     * Search the Global Search results with the given search [globalSearchTerm] and produces a completable.
     *
     * @param globalSearchTerm - The search term.
     * @return A [Completable], which completes successfully if the search was successful.
     */
    fun searchGlobal(globalSearchId: String, globalSearchTerm: String) : Completable {
        // A missing client turns into a failed Completable, so callers always get a stream and
        // never a null.
        return restClient?.globalSearch(globalSearchId, globalSearchTerm) ?: Completable.error(Throwable("Rest client is null!"))
    }

    /**
     * Fetch the template for genius results
     *
     * @param pollId - poll Id
     * @param retryTimes - retry number
     * @param retryDelayMillis - retry delay
     */
    fun getGeniusResults(pollId: String, retryTimes: Int, retryDelayMillis: Long) : Single<GeniusResultsTemplateModel> {
        // Retry count and delay are passed through unchanged to the client.
        return restClient?.getGeniusResults(pollId, retryTimes, retryDelayMillis)
            ?: Single.error(Throwable("Rest client is null!"))
    }

    /**
     * Fetch auto complete for a given search
     *
     * @param globalSearchId  the global search ID
     * @param globalSearchTerm   the search term
     *
     */
    fun getGlobalSearchAutoComplete(globalSearchId: String, globalSearchTerm: String) : Single<GlobalSearchAutoCompleteResponse> {
        // With no client this returns a failed Single instead of throwing.
        return restClient?.getGlobalSearchAutoComplete(globalSearchId, globalSearchTerm)
            ?: Single.error(Throwable("Rest client is null!"))
    }

    /**
     * Search the global search results
     *
     * @param globalSearchTerm  the search term
     * @param globalSearchId  the global search ID
     * @param globalSearchSources  sources, sent comma separated
     * @param pagingToken  token for pagination
     * @param disableSpellCheck  disables spell checking for the search
     * @param globalSearchAppConfigId  the global search app config ID
     */
    fun searchGlobalResults(
        globalSearchTerm: String,
        globalSearchId: String,
        globalSearchSources: Iterable<String>?,
        pagingToken: String?,
        disableSpellCheck: Boolean,
        globalSearchAppConfigId: String?,
    ) : Single<GlobalSearchResultsTemplateModel> {
        // All arguments are forwarded in order; only the sources are reshaped before sending.
        return restClient?.getGlobalSearchResults(
            globalSearchTerm,
            globalSearchId,
            globalSearchSources?.let {
                // Sources are sent as one comma separated string, for example ["a", "b"] becomes
                // "a,b"; a null list sends null, and an empty list sends an empty string.
                it.joinToString(
                    ",",
                )
            },
            pagingToken,
            disableSpellCheck,
            globalSearchAppConfigId,
        ) ?: Single.error(Throwable("Rest client is null!"))
    }

    /**
     * Search the Global Search results with the given search [globalSearchTerm] and produces a list of
     * [GlobalSearchSuggestionModel].
     *
     * @param globalSearchTerm - The search term.
     * @param selectedGlobalSearchSource - The chosen selection (if any)
     *
     * @return A [Single] emitting the [List] of Search Suggestions.
     */
    fun getGlobalSearchSuggestions(
        globalSearchTerm: String,
        globalSearchId: String,
        selectedGlobalSearchSource: GlobalSearchSource?,
    ) : Single<List<GlobalSearchSuggestionModel>> {
        // Only the source ID is sent; a null source sends a null ID.
        return restClient?.getGlobalSearchSuggestions(
            globalSearchTerm,
            globalSearchId,
            selectedGlobalSearchSource?.id,
        ) ?: Single.error(Throwable("Rest client is null!"))
    }
}
