/*
 * Maps file names to MIME types by extension and wraps AndroidX conversions between File and Uri.
 * isVideo relies on getMimeType's generic form.
 */
package com.zennetec.sdk.utils

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import java.io.File

class FileUtils @javax.inject.Inject constructor() {

    fun toUri(file: File): Uri = file.toUri()

    fun toFile(uri: Uri): File = uri.toFile()

    companion object {

        fun isVideo(fileName: String): Boolean {
            // Only the seven listed video extensions match, in any letter case, because
            // getMimeType lowercases the extension.
            return getMimeType(fileName, false) == "video/*"
        }

        // With full set, image and video types carry the extension as subtype (e.g. "image/png").
        fun getMimeType(fileName: String, full: Boolean): String? {
            // Guava takes the text after the last dot, or returns an empty string when there is no
            // dot, so such names fall through to null.
            val extension = com.google.common.io.Files.getFileExtension(fileName).lowercase()

            return when (extension) {
                "jpg", "png", "jpeg", "tiff" -> {
                    if (full) "image/*".replace("*", extension) else "image/*"
                }

                "mp4", "mkv", "mov", "avi", "wmv", "flv", "m4v" -> {
                    if (full) "video/*".replace("*", extension) else "video/*"
                }
                "doc", "docx" -> {
                    if (full) "application/msword" else "application/*"
                }
                "ppt", "pptx" -> {
                    if (full) "application/vnd.ms-powerpoint" else "application/*"
                }
                "pdf" -> {
                    if (full) "application/pdf" else "application/*"
                }
                "xls", "xlsx" -> {
                    if (full) "application/vnd.ms-excel" else "application/*"
                }

                else -> null
            }
        }

        /** A file name that names something: not null and not blank. */
        fun isValidFileName(fileName: String?): Boolean = !fileName.isNullOrBlank()

        // For "a.tar.gz", splitting on dots gives "gz". A name with no dot returns the whole name
        // in lowercase. "file." gives "file" because trailing empty parts are dropped. For "" or
        // "...", every part is empty and gets dropped, so the result is null.
        fun getExtension2(fileName: String): String? {
            val parts = fileName.split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts.isEmpty()) return null
            return parts[parts.size - 1].lowercase()
        }
    }
}
