/*
 * Wraps an optional Template read from key Template, which is null when absent.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("Template")
    val template: Template? = null
)
