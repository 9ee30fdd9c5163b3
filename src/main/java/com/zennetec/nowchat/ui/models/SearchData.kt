package com.zennetec.nowchat.ui.models

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds data relevant to an ongoing search, such as the [synthesizedSearchTerm]
 * and [hasSearchResultsStateFlow].
 */
interface SearchData {
    /**
     * The [StateFlow] that holds if the current search (if any), has search results.
     */
    val hasSearchResultsStateFlow: StateFlow<Boolean>

    /**
     * The synthesized search term.
     */
    val synthesizedSearchTerm: String?

    /**
     * The [StateFlow] that holds the utterance text.
     */
    val utterance: StateFlow<String>
}
