/*
 * Groups three nullable text fields and three nullable strings, all defaulting to null, with
 * data-class equality and copy.
 */
package com.zennetec.nowchat.ui.search

data class SearchResult(
    val identifier: CharSequence? = null,
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val icon: String? = null,
    val image: String? = null,
    val url: String? = null
)
