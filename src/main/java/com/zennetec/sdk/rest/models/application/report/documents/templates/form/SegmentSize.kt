/*
 * Segment size choices, mapped from lowercase JSON values to three constants.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import com.google.gson.annotations.SerializedName

enum class SegmentSize {
    @SerializedName("medium") MEDIUM,
    @SerializedName("small") SMALL,
    @SerializedName("large") LARGE,
}
