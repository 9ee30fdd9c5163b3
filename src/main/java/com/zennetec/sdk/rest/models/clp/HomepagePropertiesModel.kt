package com.zennetec.sdk.rest.models.clp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Properties of a landing page (homepage); voice search stays off when the flag is absent.
 */
@Parcelize
data class HomepagePropertiesModel(
    @SerializedName("VoiceSearchEnabled")
    val voiceSearchEnabled: Boolean? = null
) : Parcelable
