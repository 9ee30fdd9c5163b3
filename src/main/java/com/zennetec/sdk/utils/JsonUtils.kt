package com.zennetec.sdk.utils

import android.content.Context
import com.google.gson.JsonObject
import java.io.IOException

/**
 * Small helpers for reading Gson trees.
 */
object JsonUtils {

    /**
     * The string under [key], or null when the object is null, lacks the key, or holds something
     * other than a string there (a number, an object, JSON null).
     */
    @JvmStatic
    fun getString(json: JsonObject?, key: String): String? {
        val element = json?.get(key) ?: return null
        return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else null
    }

    /**
     * The whole text of an asset file, read as UTF-8. A missing file throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAssetFile(context: Context, path: String): String =
        context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
