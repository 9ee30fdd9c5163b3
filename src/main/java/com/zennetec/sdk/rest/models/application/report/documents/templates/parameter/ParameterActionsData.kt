/*
 * Parcelable Gson model holding an optional Comment and optional Attachments for a parameter; each
 * stays null unless set.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParameterActionsData(
    @SerializedName("Comment")
    var comment: Comment? = null,
    @SerializedName("Attachments")
    var attachments: Attachments? = null
) : Parcelable
