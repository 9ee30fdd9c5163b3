/*
 * Gson request body that wraps a list of Redirection items under the JSON key
 * "PrefetchDocumentRedirections".
 */
package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.general.Redirection
import com.google.gson.annotations.SerializedName

data class PrefetchDocumentRedirectionsBody(
    @SerializedName("PrefetchDocumentRedirections")
    val prefetchDocumentRedirections: List<Redirection>,
)
