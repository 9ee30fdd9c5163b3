package com.zennetec.sdk.auth.environments

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.FileNotFoundException

/**
 * Reads the environments an organization ships with the app: a JSON array of environments in an
 * asset file.
 */
object EnvironmentFileLoader {

    /** The environments of [assetName]; empty when the app has no such asset. */
    @JvmStatic
    fun loadEnvironments(context: Context, assetName: String): List<EnvironmentModel> {
        val json = try {
            context.assets.open(assetName).bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            return emptyList()
        }
        val type = object : TypeToken<List<EnvironmentModel>>() {}.type
        return Gson().fromJson<List<EnvironmentModel>>(json, type).orEmpty()
    }
}
