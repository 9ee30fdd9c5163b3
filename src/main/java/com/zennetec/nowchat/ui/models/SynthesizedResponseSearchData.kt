/*
 * Default search data where each instance gets its own flows, starting at false and an empty
 * utterance, with no search term.
 */
package com.zennetec.nowchat.ui.models

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SynthesizedResponseSearchData(
    override val hasSearchResultsStateFlow: StateFlow<Boolean> = MutableStateFlow(false),
    override val utterance: StateFlow<String> = MutableStateFlow(""),
    override val synthesizedSearchTerm: String? = null,
) : SearchData
