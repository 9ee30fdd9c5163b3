/*
 * Query body that holds an optional TimeSpanCondition under the key "TimeSpanCondition".
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class QueryParameters(
    @SerializedName("TimeSpanCondition")
    val timeSpanCondition: TimeSpanCondition? = null,
)
