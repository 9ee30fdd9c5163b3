package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import kotlinx.parcelize.Parcelize

/**
 * The bar at the bottom of a screen: its main buttons, and the ones that go in its overflow.
 */
@Parcelize
data class Footer(
    @SerializedName("Buttons")
    val buttons: List<ActionButtonModel>? = null,
    @SerializedName("SecondaryButtons")
    val secondaryButtons: List<ActionButtonModel>? = null,
) : Parcelable
