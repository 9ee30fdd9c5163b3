/*
 * Wraps one ScoreDetails per dataset. ScoreReportModel reads only the first dataset's details for
 * its score text and color.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SingleScoreReportDataset @JvmOverloads constructor(
    @SerializedName("score_details")
    var scoreDetails: ScoreDetails = ScoreDetails()
) : Parcelable
