package com.zennetec.nowchat.ui.models

import flow.MutableStateFactory
import h10.n0

/**
 * Defaults start with no search results and an empty utterance, for responses without a real
 * search.
 */
internal class SynthesizedResponseSearchData(
    override val hasSearchResultsStateFlow: n0<Boolean> = MutableStateFactory.create(false),
    override val utterance: n0<String> = MutableStateFactory.create(""),
    override val synthesizedSearchTerm: String? = null,
) : SearchData
