package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The size of the cards of a horizontal section, in dp; 0 leaves it to the layout. */
@Parcelize
data class CardSize(
    @SerializedName("Width")
    val width: Int = 0,
    @SerializedName("Height")
    val height: Int = 0,
) : Parcelable
