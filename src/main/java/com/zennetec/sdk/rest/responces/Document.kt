package com.zennetec.sdk.rest.responces

import h9.c

/**
 * The content stays null when "Content" is absent.
 */
data class Document(
    @c("Content")
    val content: Content? = null
)
