package com.zennetec.sdk.rest.models.sgv

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import kotlinx.parcelize.Parcelize

/**
 * The sources that an item's content came from, each a button that opens it, in the given colours.
 */
@Parcelize
data class Sources(
    @SerializedName("Buttons")
    val sourceButtons: List<ActionButtonModel>? = null,
    @SerializedName("Theme")
    val theme: SGVTheme? = null,
) : Parcelable
