package com.zennetec.sdk.rest.models.general.signature

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A text that the user acknowledges, with the label of the button that does so, before the
 * redirection runs.
 */
@Parcelize
data class Acknowledgement(
    @SerializedName("Text")
    val text: String? = null,
    @SerializedName("ButtonLabel")
    val buttonLabel: String? = null,
) : Parcelable
