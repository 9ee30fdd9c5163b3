package com.zennetec.sdk.rest.models.clp.chart.bar

import com.google.gson.annotations.SerializedName

/**
 * A regular bar has just one value per category slot.
 *
 * A stacked/grouped bar has multiple values per category slot.
 */
enum class BarType {
    /**
     * Regular has no serialized name, so incoming JSON yields only Stacked or Grouped.
     */
    @SerializedName("stacked")
    Stacked,

    @SerializedName("grouped")
    Grouped,

    Regular
}
