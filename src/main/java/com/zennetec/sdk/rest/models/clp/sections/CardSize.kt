package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The size of the cards of a horizontal section, in dp; a size not given (null) is left to the layout. */
@Parcelize
data class CardSize(
    @SerializedName("Width")
    val width: Int? = null,
    @SerializedName("Height")
    val height: Int? = null,
) : Parcelable
