package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What a parameter action is (comment, attachment or button, see [MenuType]) and the user action
 * that is tracked when it runs.
 */
@Parcelize
data class ParameterActionAttributes(
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("UserActionId")
    val userActionId: String? = null,
    /** Comma-separated attachment sources an attachment action leaves out of its picker. */
    @SerializedName("HiddenAttachmentSources")
    val hiddenAttachmentSources: String? = null,
) : Parcelable
