package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An entry of an item section's feed: the record it stands for and the view that lays it out.
 */
@Parcelize
data class SectionItem(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("ViewId")
    val viewId: String? = null,
    @SerializedName("RecordId")
    val recordId: String? = null,
) : Parcelable
