package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Where one attached file of a submitted form goes: the file's name, its content type and the
 * upload URL the instance answered for it.
 */
data class UploadAttachmentContext(
    val fileName: String,
    val contentType: String,
    val urlModel: UrlModel?,
)
