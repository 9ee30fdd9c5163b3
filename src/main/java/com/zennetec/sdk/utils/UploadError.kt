package com.zennetec.sdk.utils

/**
 * Why an attachment upload failed: the text shown to the user and a code. The code is the HTTP
 * status of the upload, or one of the app's own codes from 4013 upwards (4013 invalid file, 4014
 * preparation failed, 4015 unreadable file, 4016 restricted file).
 */
data class UploadError(
    val message: String?,
    val code: Int,
)
