package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import h9.SerializedName

/**
 * Mutable list reference, so callers can replace the configurations after construction.
 */
data class ReportConfigurationBody(
    @SerializedName("data_configurations")
    var dataConfigurations: List<ChartDataConfiguration>,
)
