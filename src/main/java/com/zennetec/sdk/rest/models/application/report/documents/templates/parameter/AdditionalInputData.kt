package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Additional input data with metadata for a document.
 *
 * @property lastUpdatedTimestamp Timestamp indicating the last update time.
 * @property parameterActionsData Collection of parameter actions data.
 */
@Parcelize
data class AdditionalInputData(
    @SerializedName("LastUpdatedTimestamp")
    var lastUpdatedTimestamp: Long?,

    @SerializedName("ParameterActionsData")
    var parameterActionsData: Map<String, ParameterActionsData>? = emptyMap(),
) : Parcelable
