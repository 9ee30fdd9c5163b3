/*
 * The kinds of link in composed text: a citation holding its annotation text, or a plain URL.
 */
package com.zennetec.nowchat.utilities.compose

sealed class Link {
    data class Citation(
        val annotationText: String,
    ) : Link()

    data class Url(
        val url: String,
    ) : Link()

    companion object {
        const val INLINE_CITATION_CITATION = "INLINE_CITATION_CITATION"
    }
}
