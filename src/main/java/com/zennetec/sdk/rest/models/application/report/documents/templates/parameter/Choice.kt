package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One option of a choice input: the value sent to the server, the label shown, and its place in
 * the list.
 */
@Parcelize
data class Choice(
    @SerializedName(value = "Value", alternate = ["value"])
    val value: String? = null,
    @SerializedName(value = "Label", alternate = ["label"])
    val label: String? = null,
    @SerializedName(value = "Order", alternate = ["order"])
    val order: Int = 0,
) : Parcelable
