package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The badge count of one navigation entry, by the entry's id.
 */
@Parcelize
data class IconFeed(
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("Count")
    val count: String? = null,
) : Parcelable
