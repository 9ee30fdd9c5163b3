package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/**
 * One data source of a visualization: a table or view with its filter, or an indicator
 * ([sourceType] "INDICATOR") named by its [uuid].
 */
class DataSource(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("sourceType")
    val sourceType: String? = null,
    @SerializedName("tableOrViewName")
    val tableOrViewName: String? = null,
    @SerializedName("filterQuery")
    val filterQuery: String? = null,
    @SerializedName("uuid")
    val uuid: Uuid? = null
) : CustomPropertiesModel() {

    /** The indicator a data source reads and the aggregate applied to it. */
    class Uuid(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("aggregate")
        var aggregate: String? = null
    )
}
