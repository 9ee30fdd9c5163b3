package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem

/**
 * The answer to a request for one item of a document: the item as it now stands. The refreshed
 * item stays null when absent.
 */
data class ItemResponse(
    @SerializedName("RefreshedItem")
    val refreshedItem: RefreshedItem? = null
)
