package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A page of a parameter's reference list, carried as a document whose template groups hold the
 * items and the pagination context of the next page. The document stays null when absent.
 */
data class ParameterReferenceListResponse(
    @SerializedName("document")
    val document: Document? = null
)
