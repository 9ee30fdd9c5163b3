package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** the global target of a time series chart */
@Parcelize
class Global : Parcelable
