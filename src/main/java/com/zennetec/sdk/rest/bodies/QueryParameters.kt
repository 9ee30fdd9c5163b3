package com.zennetec.sdk.rest.bodies

import h9.SerializedName

/**
 * Query filter wrapper whose time span condition may be absent.
 */
data class QueryParameters(
    @SerializedName("TimeSpanCondition")
    val timeSpanCondition: TimeSpanCondition? = null,
)
