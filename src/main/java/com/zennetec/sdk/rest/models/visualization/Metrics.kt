package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/**
 * One metric of a visualization: the data source it reads ([dataSource] is the id of one of the
 * visualization's data sources), the field it aggregates and how, and its frequency.
 */
class Metrics(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("dataSource")
    val dataSource: String? = null,
    @SerializedName("aggregateField")
    val aggregateField: String? = null,
    @SerializedName("aggregateIndicator")
    val aggregateIndicator: Boolean? = null,
    @SerializedName("valueType")
    val valueType: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null
) : CustomPropertiesModel()
