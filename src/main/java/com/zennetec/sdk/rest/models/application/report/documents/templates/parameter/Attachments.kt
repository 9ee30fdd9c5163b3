package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only hasAdded appears in JSON; after deserialization lastUpdatedTimestamp holds no parsed value.
 */
@Parcelize
data class Attachments(
    @SerializedName("HasAdded")
    var hasAdded: Boolean,

    // Left out of JSON, but still written to the parcel
    @Transient
    var lastUpdatedTimestamp: Long
): Parcelable
