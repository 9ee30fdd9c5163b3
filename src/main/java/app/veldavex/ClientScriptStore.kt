/*
 * Reads every bundled client script asset into a map, then serves rendered copies with their
 * parameters filled in. Rendering before loadScripts has finished gives an empty or partial
 * template. The lock guards the map because loading and rendering can run on different threads.
 */
package app.veldavex

import android.content.Context
import io.reactivex.rxjava3.core.Completable

class ClientScriptStore {

    private val scriptCache = mutableMapOf<ClientScriptPath, String>()
    private val lock = Any()

    fun loadScripts(context: Context): Completable = Completable.fromAction {
        loadAssets(context)
    }

    private fun loadAssets(context: Context) {
        for (path in ClientScriptPath.values()) {
            // If an asset cannot be opened, the exception fails the completable and the remaining
            // paths are not loaded. Paths loaded earlier stay cached.
            val scriptAsset = context.assets.open(path.scriptPath)
            val content = scriptAsset.bufferedReader().use { it.readText() }
            synchronized(lock) {
                scriptCache[path] = content // Cache the loaded script based on its path in this class
            }
        }
    }

    // Replaces each "$key" placeholder in the cached script with its value.
    fun renderScript(localScript: ClientScriptPath, params: Map<String, String>): String {
        var script: String

        synchronized(lock) {
            script = scriptCache[localScript] ?: ""
        }

        // For example, key inputName with value "name" turns every "$inputName" into "name".
        params.forEach { (key, value) -> script = script.replace("$$key", value) }
        return script
    }

    enum class ClientScriptPath(val scriptPath: String) {
        CLIENT_SCRIPT_EXECUTOR("client_scripts/client_script_executor.js"),
        SCRIPT_INCLUDE_RESPONSE_EXECUTOR("client_scripts/script_include_response_executor.js")
    }
}
