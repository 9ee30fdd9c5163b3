package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import com.google.gson.annotations.SerializedName

/**
 * Where a custom map's bundle can be downloaded, and when it last changed; the timestamp tells
 * cached bundles apart.
 */
data class CustomMapBundleUrl(
    @SerializedName("url")
    val url: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
)
