/*
 * Direction values that Gson reads from the JSON names None, Minimize and Maximize.
 */
package com.zennetec.sdk.rest.models.clp.chart

import com.google.gson.annotations.SerializedName

enum class Direction {

    @SerializedName("None")
    None,

    @SerializedName("Minimize")
    Minimize,

    @SerializedName("Maximize")
    Maximize,
}
