/*
 * Reads files bundled in the app's assets, listing the names under a path or reading one file as
 * text, with null for a failed read.
 */
package com.zennetec.sdk.utils

import android.content.Context
import java.io.IOException

class AssetTextReader @javax.inject.Inject constructor(
    context: Context
) {
    private val assets = context.assets

    fun listFiles(path: String): Array<String>? {
        return assets?.list(path)
    }

    fun readText(directory: String, filename: String): String? {
        try {
            // The stream is closed by use, and an IOException such as a missing file is logged and
            // yields null.
            val inputStream = assets?.open("$directory/$filename") ?: return null
            return inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            timber.log.Timber.e(e)
        }
        return null
    }
}
