/*
 * Declares attachment file operations: naming a content Uri, exposing a local file as a Uri, and
 * creating an image file.
 */
package com.zennetec.nowchat.repo

import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Interface for accessing file manipulation capabilities.
 */
interface FileOperationRepo {
    fun requestFileName(uri: Uri): String?
    fun requestFileUri(imageFile: File): Uri

    @Throws(IOException::class)
    fun requestImageFile(): File
}
