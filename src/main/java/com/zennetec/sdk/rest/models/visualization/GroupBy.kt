package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A field to group the data of one metric by. [dataSource] and [metric] name the data source and
 * the metric it applies to; an empty [metric] means every metric of that data source.
 */
@Parcelize
data class GroupBy(
    @SerializedName("groupByField")
    val groupByField: String = "",
    @SerializedName("dataSource")
    val dataSource: String? = null,
    @SerializedName("metric")
    val metric: String? = null
) : Parcelable
