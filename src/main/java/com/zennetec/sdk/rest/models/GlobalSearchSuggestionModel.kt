package com.zennetec.sdk.rest.models

/**
 * One search term the server suggests for the text typed so far.
 */
data class GlobalSearchSuggestionModel(val name: String?)
