package com.zennetec.sdk

import com.google.gson.JsonElement

/**
 * The key of one page of a reference list: the pagination context the instance returned with the
 * previous page, and the id of the group that page came from, if any. A null key asks for the
 * first page.
 */
data class ReferencePagingKey(
    val pageContext: JsonElement? = null,
    val groupID: String? = null,
) {
    /**
     * The pagination context as the request's paging key: a string context is sent as is, any
     * other context as its JSON text.
     */
    fun key(): String? = pageContext?.takeUnless { it.isJsonNull }?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    }
}
