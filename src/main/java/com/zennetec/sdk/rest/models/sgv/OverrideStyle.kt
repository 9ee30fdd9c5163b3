/*
 * Pairs an item id with the override properties applied to it, deserialized from JSON and
 * parcelable.
 */
package com.zennetec.sdk.rest.models.sgv

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OverrideStyle(
    @SerializedName("OverrideProperties")
    var overrideProperties: OverrideProperties?,
    @SerializedName("Id")
    var id: String = ""
) : Parcelable
