package com.zennetec.sdk.rest.models.custom_map

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class that holds the custom map hash and file id information.
 *
 * @property [hash] Represents the content version of the custom map.
 * @property [fileId] Represents the file id of the map data.
 * */
@Parcelize
internal data class CustomMap(
    @SerializedName("CustomMapHash")
    var hash: String?,

    @SerializedName("CustomMapFileId")
    var fileId: String?
): Parcelable
