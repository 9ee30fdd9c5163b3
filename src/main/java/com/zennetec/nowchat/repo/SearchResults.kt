/*
 * Pairs a list of standard search results with an utterance string.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.ui.models.StandardSearchResult

internal data class SearchResults(val searchResults : List<StandardSearchResult>, val utterance: String)
