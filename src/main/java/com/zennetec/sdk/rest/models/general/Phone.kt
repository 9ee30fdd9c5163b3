package com.zennetec.sdk.rest.models.general

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A phone number to call or text; a mobile number can also take an SMS with [sms] as its body.
 */
@Parcelize
data class Phone(
    @SerializedName("Number")
    val number: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Type")
    val type: Type? = null,
    @SerializedName("Sms")
    val sms: String? = null,
) : Parcelable {

    enum class Type {
        @SerializedName("Landline")
        LANDLINE,

        @SerializedName("Mobile")
        MOBILE,
    }
}
