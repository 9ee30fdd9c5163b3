/*
 * Wraps the screen alert held under the JSON key Alert so the whole response can be parceled.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenAlertResponseModel(
    @SerializedName("Alert")
    val alert: ScreenAlertModel
) : Parcelable
