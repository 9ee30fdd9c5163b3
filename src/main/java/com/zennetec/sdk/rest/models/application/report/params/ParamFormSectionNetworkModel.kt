package com.zennetec.sdk.rest.models.application.report.params

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel

/**
 * One section of a params form: a title and the fields under it.
 */
data class ParamFormSectionNetworkModel(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Fields")
    val fields: List<ParamFieldModel>? = null,
)
