/*
 * Holds one attached file's key list, type, size, name, upload flag, creation time and thumbnail
 * as a Parcelable value, with a second constructor for callers holding a single key.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class to hold the attached file details
 */
@Parcelize
data class AttachedFile(
    val fileKey: List<String>,
    val contentType: String?,
    val fileSize: Long,
    val fileName: String = "",
    val isUploaded: Boolean = false,
    val createdOn: Long = System.currentTimeMillis(),
    val thumbnailUrl: String? = null
) : Parcelable {
    /**
     * Wraps the one key with listOf, so fileKey has exactly one element; an omitted createdOn
     * reads the clock at each call.
     */
    constructor(
        fileKey: String,
        contentType: String?,
        fileSize: Long,
        fileName: String = "",
        isUploaded: Boolean = false,
        createdOn: Long = System.currentTimeMillis(),
        thumbnailUrl: String? = null,
    ) : this(
        fileKey = listOf(fileKey),
        contentType = contentType,
        fileSize = fileSize,
        fileName = fileName,
        isUploaded = isUploaded,
        createdOn = createdOn,
        thumbnailUrl = thumbnailUrl
    )
}
