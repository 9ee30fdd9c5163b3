package com.zennetec.sdk.rest.models.general

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An e-mail to compose: recipient, subject and body, with the label of the action.
 */
@Parcelize
data class Email(
    @SerializedName("To")
    val to: String? = null,
    @SerializedName("Subject")
    val subject: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Body")
    val body: String? = null,
) : Parcelable
