/*
 * Pairs an optional type string with an optional index, compared by value.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

data class InlineCitationMapping(
    val type: String?,
    val index: Int?
)
