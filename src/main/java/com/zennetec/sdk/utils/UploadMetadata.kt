package com.zennetec.sdk.utils

/**
 * Where an attachment was picked from, as the breadcrumbs of the screens that led to it; sent
 * along with the upload's analytics.
 */
data class UploadMetadata(
    val breadcrumbs: List<String>,
)
