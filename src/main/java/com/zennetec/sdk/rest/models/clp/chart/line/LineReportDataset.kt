/*
 * Holds the series of a line report, starting with one default Series rather than an empty list.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LineReportDataset(@field:SerializedName("series") var series: MutableList<Series> = mutableListOf(
    Series()
)
) : Parcelable
