/*
 * Keeps the script engine in step with the cached script environments. At construction it
 * subscribes to two streams from the cache manager. A loaded environment triggers a full install,
 * while a variable update reapplies the variables for client scripts or reinstalls the UI rules.
 * Client scripts are executed with four bridges and then given their variables through
 * MobileScriptApi, and an Error result there becomes a failed Completable. UI rules get their
 * variables as a declaration in front of the script text. saveScriptsLibrary loads three
 * environments one after another.
 */
package com.zennetec.sdk.scripts

import timber.log.Timber
import com.zennetec.sdk.offline.DatabaseBridge
import com.zennetec.sdk.rest.models.dynamic_menu.ScriptsLibrary
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.keyval.KeyValStorageBridge
import metadata.MetadataScriptInterface
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class ScriptSyncManager @Inject internal constructor(
    private val scriptRepository: ScriptRepository,
    private val scriptStorageManager: ScriptCacheManager,
    private val localGlideJSDataBridge: DatabaseBridge,
    private val metadataBridge: MetadataScriptInterface,
    private val documentBridge: DocumentStoreBridge,
    private val keyValStorageBridge: KeyValStorageBridge,
    private val mobileScriptApi: MobileScriptApi
) {

    /**
     * Subscribing in init means updates are handled from creation onward. An onError logs the
     * error and ends that stream's subscription, so later events on it are no longer handled.
     */
    init {
        scriptStorageManager.getLoadedScripts().subscribeBy(onError = { Timber.e(it) }, onNext = {
            when (it) {
                ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS -> installVeldaVex()
                ScriptEnvironmentType.MOBILE_UI_RULES -> installUiRules()
                else -> {}
            }
        })

        scriptStorageManager.getVariableUpdates().subscribeBy(onError = { Timber.e(it) }, onNext = {
            when (it) {
                ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS -> applyStoredVeldaVex()
                // UI rules have no separate variable step because their variables are part of the
                // script text, so an update reinstalls the whole environment.
                ScriptEnvironmentType.MOBILE_UI_RULES -> installUiRules()
                else -> {
                }
            }
        })
    }

    private fun applyStoredVeldaVex() {
        applyScriptVariablesAsync(scriptStorageManager.getStoredVariables(ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS))
            .subscribeBy(onError = { Timber.e(it) })
    }

    private fun applyScriptVariablesAsync(serializedScriptVariables: String?) =
        mobileScriptApi.applyScriptVariables(serializedScriptVariables)
            .flatMapCompletable { mobileScriptResult ->
                if (mobileScriptResult.mobileScriptResultCode == MobileScriptResultCode.Error) {
                    Completable.error(Throwable("Error applying script variables"))
                } else {
                    Completable.complete()
                }
            }

    private fun installVeldaVex() {
        val scriptType = ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS
        // When no entity can be built, nothing is executed.
        val clientScriptEntity = scriptStorageManager.buildScriptEntity(scriptType) ?: return

        // andThen applies the variables only after all scripts complete; if execution fails, the
        // variables are not applied.
        val fullyResolvedScript = scriptRepository.executeScripts(
            scriptType,
            clientScriptEntity.script,
            listOf(
                localGlideJSDataBridge,
                metadataBridge,
                documentBridge,
                keyValStorageBridge
            )
        )
            .andThen(applyScriptVariablesAsync(clientScriptEntity.scriptVariables))
        fullyResolvedScript.subscribeBy(onError = { Timber.e(it) })
    }

    private fun installUiRules() {
        val scriptType = ScriptEnvironmentType.MOBILE_UI_RULES
        val uiRulesScriptEntity = scriptStorageManager.buildScriptEntity(scriptType) ?: return

        // The variables text is inserted as it is, so a value such as {"a":1} yields let
        // scriptVariablesMobileUIRules = {"a":1}; placed directly before the script.
        val scriptVariablesJs = "let scriptVariablesMobileUIRules = " + uiRulesScriptEntity.scriptVariables + ";"

        val fullyResolvedScript = scriptVariablesJs + uiRulesScriptEntity.script
        scriptRepository.executeScripts(scriptType, fullyResolvedScript).subscribeBy(onError = { Timber.e(it) })
    }

    fun clearScripts() {
        scriptStorageManager.clearCache()
    }

    /**
     * The order is MOBILE_UI_RULES, CLIENT_SCRIPTS, then MOBILE_CLIENT_SCRIPTS. onErrorComplete on
     * each step lets the next step run after a failure and hides that failure from the caller. A
     * null library passes null to each load.
     */
    fun saveScriptsLibrary(scriptsLibrary: ScriptsLibrary?) =
        scriptStorageManager.loadEnvironment(ScriptEnvironmentType.MOBILE_UI_RULES, scriptsLibrary?.mobileUIRules)
            .onErrorComplete()
            .andThen(
                scriptStorageManager.loadEnvironment(ScriptEnvironmentType.CLIENT_SCRIPTS, scriptsLibrary?.veldaVex)
                    .onErrorComplete()
            )
            .andThen(
                scriptStorageManager.loadEnvironment(
                    ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS,
                    scriptsLibrary?.mobileVeldaVex
                ).onErrorComplete()
            )
}
