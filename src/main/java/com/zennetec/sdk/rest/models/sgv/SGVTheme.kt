package com.zennetec.sdk.rest.models.sgv

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Colours that the server gives a group of SGV buttons; a missing colour falls back to the app
 * theme.
 */
@Parcelize
data class SGVTheme(
    @SerializedName("TextColor")
    val textColor: String? = null,
    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null,
) : Parcelable
