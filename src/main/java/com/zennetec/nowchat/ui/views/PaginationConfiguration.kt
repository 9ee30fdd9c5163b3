/*
 * Immutable paging state for a conversation's options: totals, page size and search text.
 */
package com.zennetec.nowchat.ui.views

data class PaginationConfiguration(
    val conversationId: String,
    val totalOptionCount: Int,
    val totalSearchResultCount: Int,
    val pageSize: Int,
    val searchText: String = ""
)
