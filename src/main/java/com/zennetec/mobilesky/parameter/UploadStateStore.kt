package com.zennetec.mobilesky.parameter

import com.zennetec.sdk.utils.UploadAttachment

/**
 * Holds the state of the replace flow of the upload manager: the failed upload the user chose to
 * replace with a new file. While it is set, the next captured or picked file replaces it.
 */
object UploadStateStore {

    /** The failed upload being replaced, or null when no replace flow is under way. */
    @JvmStatic
    var replacedFile: UploadAttachment? = null

    @JvmStatic
    fun failedFile(): UploadAttachment? = replacedFile

    /** The file name of the upload being replaced, or null when no replace flow is under way. */
    @JvmStatic
    fun replacedFileName(): String? = replacedFile?.fileName
}
