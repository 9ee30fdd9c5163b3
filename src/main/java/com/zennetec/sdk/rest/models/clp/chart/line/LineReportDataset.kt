package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcelable
import h9.c
import kotlinx.parcelize.Parcelize

@Parcelize
data class LineReportDataset(@field:c("series") var series: MutableList<Series> = mutableListOf(
    Series()
)
) : Parcelable
