package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** defines the global target */
@Parcelize
data class Targets(
    /** the global target */
    @SerializedName("global")  var global: Global = Global()
) : Parcelable
