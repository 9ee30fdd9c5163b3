/*
 * Wraps an optional Content read from key Content, which in turn holds a Template.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("Content")
    val content: Content? = null
)
