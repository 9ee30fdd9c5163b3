/*
 * Describes a source of selectable options. fetchOptions pages by limit and offset with optional
 * search text and throws unless overridden; filterOptions must be implemented, and
 * onPostOptionsDrawn is an optional no-op hook.
 */
package com.zennetec.nowchat.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

interface FetchableOptionsHandler {
    suspend fun fetchOptions(conversationId: String, limit: Int, offset: Int, searchText: String?): Map<String, Any> {
        throw Exception("Not implemented")
    }
    suspend fun filterOptions(searchText: String? = "")

    fun onPostOptionsDrawn(
        layoutInflater: LayoutInflater,
        rootContainer: ViewGroup,
        coroutineScope: CoroutineScope,
        adapter: OptionSelectViewAdapter
    ) {}
}
