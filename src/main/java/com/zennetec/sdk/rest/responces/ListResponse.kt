package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.ParamList

/**
 * A page of a list that a params field picks from.
 */
data class ListResponse(
    @SerializedName("List")
    val list: ParamList? = null,
)
