/*
 * Models a screen alert read by Gson from JSON. Every part is nullable, so keys missing from the
 * JSON stay null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.IconModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenAlertModel(
    @SerializedName("PrimaryButton")
    val primaryButton: ActionButtonModel?,
    @SerializedName("DismissButton")
    val dismissButton: ActionButtonModel?,
    @SerializedName("Icon")
    val icon: IconModel?,
    @SerializedName("Title")
    val name: String?,
    @SerializedName("Message")
    val message: String?,
) : Parcelable
