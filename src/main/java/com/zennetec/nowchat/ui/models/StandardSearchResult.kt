package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

/**
 * Value object to store a search result.
 */
@JsonClass(generateAdapter = true)
data class StandardSearchResult(
    val template: String,

    val propValues: Map<String, Any>,
)
