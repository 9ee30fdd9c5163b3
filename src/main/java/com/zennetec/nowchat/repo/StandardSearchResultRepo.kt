package com.zennetec.nowchat.repo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.ui.models.StandardSearchResult
import javax.inject.Inject

/**
 * Search results arrive on the auxiliary channel before the list picker message they belong to.
 * They wait here as pending until that message's id is known, then are kept under it.
 */
@NowChatScope
class StandardSearchResultRepo @Inject constructor() {

    data class SearchResults(
        val searchResults: List<StandardSearchResult>,
        val triggeringUtterance: String
    )

    private var pendingSearchResults: SearchResults? = null
    private val searchResultsByMessageId = mutableMapOf<String, SearchResults>()
    private val searchResultsFlows = mutableMapOf<String, MutableStateFlow<SearchResults>>()

    @Synchronized
    fun putPendingSearchResults(results: List<StandardSearchResult>, triggeringUtterance: String) {
        pendingSearchResults = SearchResults(results, triggeringUtterance)
    }

    @Synchronized
    fun hasPendingSearchResults(): Boolean = pendingSearchResults != null

    /**
     * Files the pending results under the message; without pending results nothing changes.
     */
    @Synchronized
    fun savePendingSearchResults(messageId: String) {
        val pending = pendingSearchResults ?: return
        searchResultsByMessageId[messageId] = pending
        searchResultsFlows[messageId]?.value = pending
        pendingSearchResults = null
    }

    @Synchronized
    fun getSearchResults(messageId: String): SearchResults? = searchResultsByMessageId[messageId]

    /**
     * The message's results as they are filed: empty until its pending results are saved under it.
     */
    @Synchronized
    fun getSearchResultsStateFlow(messageId: String): StateFlow<SearchResults> =
        searchResultsFlows.getOrPut(messageId) {
            MutableStateFlow(searchResultsByMessageId[messageId] ?: SearchResults(emptyList(), ""))
        }
}
