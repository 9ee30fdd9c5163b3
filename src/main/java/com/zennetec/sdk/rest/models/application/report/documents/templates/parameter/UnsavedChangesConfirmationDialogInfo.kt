package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The texts of the dialog that asks before unsaved parameter changes are dropped.
 */
@Parcelize
data class UnsavedChangesConfirmationDialogInfo(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Body")
    val body: String? = null,
    @SerializedName("ConfirmButtonLabel")
    val confirmButtonLabel: String? = null,
    @SerializedName("CancelButtonLabel")
    val cancelButtonLabel: String? = null,
) : Parcelable
