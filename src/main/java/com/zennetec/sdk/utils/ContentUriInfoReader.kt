/*
 * Reads a content URI's MIME type, display name and size through the content resolver. It returns
 * them as a FileInfo, or null when the query gives no row or the provider throws a
 * SecurityException or IllegalArgumentException.
 */
package com.zennetec.sdk.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.logging.Logs

object ContentUriInfoReader {

    fun getFileInfo(ctx: Context, uri: Uri): FileInfo? {
        // The type is fetched outside the try block, and a null type becomes an empty string.
        val type = ctx.contentResolver.getType(uri).orEmpty()

        return try {
            ctx.contentResolver.query(uri, null, null, null, null, null)
                ?.use { c ->
                    if (c.moveToFirst()) {
                        // When the provider has no display-name column, the name is an empty
                        // string.
                        val name = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            .let { if (it >= 0) c.getString(it) else "" }

                        // A missing or null size column gives 0; a non-numeric value throws
                        // NumberFormatException, which the IllegalArgumentException handler turns
                        // into null.
                        val size = c.getColumnIndex(OpenableColumns.SIZE)
                            .takeUnless { it < 0 || c.isNull(it) }
                            ?.let { c.getString(it) }
                            ?.toLong() ?: 0L

                        FileInfo(name, type, size)
                    } else {
                        null
                    }
                }
        } catch (e: SecurityException) {
            Logs.logException(e, "Could not read the content uri")
            null
        } catch (e: IllegalArgumentException) {
            Logs.logException(e, "Could not read the content uri")
            null
        }
    }

    open class FileInfo(@JvmField val displayName: String?, @JvmField val mimeType: String, @JvmField val size: Long)
}
