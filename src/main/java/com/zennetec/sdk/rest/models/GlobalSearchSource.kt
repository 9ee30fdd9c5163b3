/*
 * Parcelable, Gson-mapped search source pairing an "Id" with a display "Name".
 */
package com.zennetec.sdk.rest.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are mutable and default to empty strings.
 */
@Parcelize
data class GlobalSearchSource(
    /**
     * Source id
     */
    @SerializedName("Id")
    var id: String = "",
    /**
     * Source display name
     */
    @SerializedName("Name")
    var name: String = ""
) : Parcelable
