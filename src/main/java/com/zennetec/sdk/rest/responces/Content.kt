package com.zennetec.sdk.rest.responces

import h9.c

/**
 * The template stays null when the response has no "Template".
 */
data class Content(
    @c("Template")
    val template: Template? = null
)
