/*
 * Keeps an in-memory record of the script version and variables last applied for each
 * ScriptEnvironmentType, and uses it to decide for each incoming ScriptEnvironment whether to
 * fetch the scripts again, store only the variables, or do nothing. On construction it fills that
 * record from the repository or from bundled assets, and emits each restored type on
 * scriptLoadedSubject. loadEnvironment is the entry point. New script text comes either from asset
 * files or from SharedScriptDownloader, is saved through the repository, and only after a
 * successful save updates the maps and notifies subscribers. The maps are plain HashMaps with no
 * synchronisation.
 */
package com.zennetec.sdk.scripts

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.dynamic_menu.ScriptEnvironment
import com.zennetec.sdk.utils.AssetTextReader
import com.zennetec.sdk.utils.HashUtils
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import javax.inject.Inject
import javax.inject.Provider

internal class ScriptCacheManager @Inject constructor(
    private val scriptDao: ScriptEnvironmentRepository,
    private val scriptDownloader: Provider<SharedScriptDownloader>,
    private val assetManagerHelper: AssetTextReader,
    private val hashUtils: HashUtils,
) {
    /**
     * ReplaySubject replays every past emission, so a subscriber that arrives late still learns
     * about the environments loaded at startup.
     */
    private val scriptLoadedSubject: ReplaySubject<ScriptEnvironmentType> = ReplaySubject.create()
    private val variablesUpdatedSubject: ReplaySubject<ScriptEnvironmentType> = ReplaySubject.create()
    /**
     * A missing key reads as null here, and null equals a null incoming version, so a type never
     * seen before counts as unchanged when the incoming version is null.
     */
    private val versionsByEnvironment: HashMap<ScriptEnvironmentType, String?> = hashMapOf()
    /**
     * Variables are held as JSON text so they can be compared by string equality with the incoming
     * JsonElement.toString().
     */
    private val variablesByEnvironment = hashMapOf<ScriptEnvironmentType, String?>()

    init {
        // Runs during construction, so the repository and asset reads happen synchronously when
        // this class is injected.
        loadCachedScripts()
    }

    /** Listen for new changes. */
    fun getLoadedScripts(): ReplaySubject<ScriptEnvironmentType> {
        return scriptLoadedSubject
    }

    fun getVariableUpdates(): ReplaySubject<ScriptEnvironmentType> {
        return variablesUpdatedSubject
    }

    /**
     * Resets the maps and the repository but not the subjects, so subscribers still see earlier
     * emissions. After this, the next loadEnvironment treats every non-null version as changed and
     * fetches again.
     */
    fun clearCache() {
        versionsByEnvironment.clear()
        variablesByEnvironment.clear()

        scriptDao.clear()
    }

    fun loadEnvironment(
        scriptEnvironmentType: ScriptEnvironmentType,
        scriptEnvironment: ScriptEnvironment?,
    ): Completable {
        // defer puts off the comparison and any fetching until subscription, so the maps are read
        // at that moment and not when the Completable is built.
        return Completable.defer { prepareEnvironment(scriptEnvironment, scriptEnvironmentType) }
    }

    private fun prepareEnvironment(
        environment: ScriptEnvironment?,
        scriptEnvironmentType: ScriptEnvironmentType,
    ): CompletableSource {
        // A null environment is a successful no-op.
        if (environment == null) return Completable.complete()

        // For asset-backed types the supplied version is replaced by a hash of the asset
        // filenames, so an unchanged file list skips the reload. A missing directory or file list
        // fails the whole load.
        if (scriptEnvironmentType.useLocal) {
            environment.version = computeVersion(scriptEnvironmentType) ?: run {
                return Completable.error(Throwable("Unable to generate version from filenames"))
            }
        }

        val versionUnchanged = isVersionUnchanged(scriptEnvironmentType, environment.version)
        val variablesUnchanged = isVariablesUnchanged(scriptEnvironmentType, environment.scriptVariables)

        when {
            // Version changed -> Fetch scripts and save everything to the database
            !versionUnchanged ->
                return fetchScripts(environment, scriptEnvironmentType).map { downloadedScripts ->
                    ScriptEntity(
                        scriptEnvironmentType.jsEnvName,
                        environment.version,
                        downloadedScripts,
                        environment.scriptVariables.toString(),
                    )
                }.flatMapCompletable { scriptEntity ->
                    scriptDao.saveScripts(scriptEntity)
                        .andThen(saveScriptEntity(scriptEntity))
                }

            // Version unchanged but variables changed -> Update variables only
            !variablesUnchanged ->
                return scriptDao
                    .saveEnvironment(scriptEnvironmentType.jsEnvName, environment.scriptVariables.toString())
                    .andThen(saveVariablesAction(scriptEnvironmentType, environment.scriptVariables.toString()))

            // Version and variables unchanged -> Do nothing
            else -> return Completable.complete()
        }
    }

    private fun fetchScripts(
        scriptEnvironment: ScriptEnvironment,
        jsEnvironmentType: ScriptEnvironmentType,
    ): Single<String> {
        return Single.defer { fetchScriptsFor(jsEnvironmentType, scriptEnvironment) }
    }

    private fun fetchScriptsFor(
        jsEnvironmentType: ScriptEnvironmentType,
        environment: ScriptEnvironment,
    ): SingleSource<out String> {
        // A null script list downloads nothing and resolves to an empty string.
        return if (jsEnvironmentType.useLocal) loadLocalScripts(jsEnvironmentType) else scriptDownloader.get().loadSharedScripts(
            environment.scripts ?: emptyList(),
        )
    }

    private fun computeVersion(jsEnvironmentType: ScriptEnvironmentType): String? {
        // The version is the MD5 hex of the filenames joined with ", ", so ["a.js","b.js"] hashes
        // "a.js, b.js". File contents are not part of it, so editing a file without renaming it
        // keeps the same version.
        return jsEnvironmentType.localScriptsDirectory?.let { directory ->
            val hashValue = assetManagerHelper.listFiles(directory)?.joinToString()
            hashValue?.let { hashUtils.md5Hex(it) }
        }
    }

    private fun loadLocalScripts(jsEnvironmentType: ScriptEnvironmentType): Single<String> {
        return Single.defer { readLocalScripts(jsEnvironmentType) }
    }

    private fun readLocalScripts(jsEnvironmentType: ScriptEnvironmentType): SingleSource<out String> {
        val directory = jsEnvironmentType.localScriptsDirectory
            ?: return Single.error(Throwable("Local script directory missing!"))

        val filenames = assetManagerHelper.listFiles(directory)
            ?: return Single.error(Throwable("No files found in local script directory!"))

        // Files are joined in the order listFiles returns them, each followed by a blank line.
        val scriptBuilder = StringBuilder()

        filenames.forEach { filename ->
            scriptBuilder.append(assetManagerHelper.readText(directory, filename)).append("\n\n")
        }

        return Single.just(scriptBuilder.toString())
    }

    private fun isVariablesUnchanged(
        scriptEnvironment: ScriptEnvironmentType,
        variables: JsonElement?,
    ): Boolean {
        // A null JsonElement becomes the text "null" here, so it matches a stored "null" string
        // but not a stored null.
        return variablesByEnvironment[scriptEnvironment] == variables.toString()
    }

    private fun isVersionUnchanged(
        scriptEnvironment: ScriptEnvironmentType,
        version: String?,
    ): Boolean {
        return versionsByEnvironment[scriptEnvironment] == version
    }

    private fun loadCachedScripts() {
        // If any type is asset-backed, every type is rebuilt through buildScriptEntity. That reads
        // assets for local types and one repository row per type otherwise. With no local types,
        // all saved rows are read at once.
        if (ScriptEnvironmentType.entries.any { it.useLocal }) {
            ScriptEnvironmentType.entries.forEach { scriptEnvironmentType ->
                val scriptEntity = buildScriptEntity(scriptEnvironmentType)
                if (scriptEntity != null) {
                    cacheScriptEntity(scriptEntity)
                }
            }
        } else {
            scriptDao.getAllScripts().forEach { scriptEntity ->
                cacheScriptEntity(scriptEntity)
            }
        }
    }

    private fun cacheScriptEntity(scriptEntity: ScriptEntity) {
        // Rows whose environment name matches no enum entry are ignored.
        ScriptEnvironmentType.findByJsEnvName(scriptEntity.scriptEnvironment)?.let { scriptEnv ->
            versionsByEnvironment[scriptEnv] = scriptEntity.version
            variablesByEnvironment[scriptEnv] = scriptEntity.scriptVariables
            scriptLoadedSubject.onNext(scriptEnv)
        }
    }

    private fun saveScriptEntity(scriptEntity: ScriptEntity): Completable {
        // fromAction delays the map update and the emission until the preceding save in the
        // andThen chain has completed.
        return Completable.fromAction {
            cacheScriptEntity(scriptEntity)
        }
    }

    private fun saveVariablesAction(
        scriptEnvironment: ScriptEnvironmentType,
        variables: String,
    ): Completable {
        return Completable.fromAction {
            // Only the variables change here: versionsByEnvironment keeps its value and
            // scriptLoadedSubject is not notified.
            variablesByEnvironment[scriptEnvironment] = variables
            variablesUpdatedSubject.onNext(scriptEnvironment)
        }
    }

    /**
     * For local types this always returns an entity. When no files are listed, the script text is
     * empty. Variables come from the repository, or an empty string if none are stored.
     */
    fun buildScriptEntity(jsEnvironmentType: ScriptEnvironmentType): ScriptEntity? {
        if (jsEnvironmentType.useLocal) {
            val directory = jsEnvironmentType.localScriptsDirectory ?: ""
            val filenames = assetManagerHelper.listFiles(directory)
            val scriptBuilder = StringBuilder()

            filenames?.forEach { filename ->
                scriptBuilder.append(assetManagerHelper.readText(directory, filename)).append("\n\n")
            }

            val version = computeVersion(jsEnvironmentType)
            val variables = getStoredVariables(jsEnvironmentType) ?: ""
            return ScriptEntity(
                jsEnvironmentType.jsEnvName,
                version,
                scriptBuilder.toString(),
                variables,
            )
        } else {
            return scriptDao.loadEnvironment(jsEnvironmentType.jsEnvName)
        }
    }

    /**
     * Looks up the stored variables text by environment name.
     */
    fun getStoredVariables(jsEnvironmentType: ScriptEnvironmentType): String? {
        return scriptDao.getEnvironmentVars(jsEnvironmentType.jsEnvName)
    }
}
