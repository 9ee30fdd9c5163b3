/*
 * Push alert payload with a nullable title and body, serialized by Moshi.
 */
package com.zennetec.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushAlert(val title: String?, val body: String?)
