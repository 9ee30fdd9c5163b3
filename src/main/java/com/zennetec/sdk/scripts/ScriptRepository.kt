/*
 * Holds one WebViewScriptEnvironment per ScriptEnvironmentType, created on the first
 * executeScripts and reused afterwards. evaluateScript works only on a type that executeScripts
 * has set up; otherwise it returns an error. clear drops all cached evaluators, so the next
 * executeScripts creates fresh ones.
 */
package com.zennetec.sdk.scripts

import app.logging.Logs
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider

internal class ScriptRepository @Inject constructor(
    private val evaluatorProvider: Provider<WebViewScriptEnvironment>,
) {
    private val evaluatorCache: HashMap<ScriptEnvironmentType, WebViewScriptEnvironment> = hashMapOf()
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    fun clear() {
        evaluatorCache.clear()
        subscriptions.clear()
    }

    fun evaluateScript(
        scriptEnvironment: ScriptEnvironmentType,
        script: String,
    ): Single<String> {
        return Single.defer { evaluateScriptOrError(scriptEnvironment, script) }
    }

    private fun evaluateScriptOrError(
        scriptEnvironment: ScriptEnvironmentType,
        script: String,
    ): SingleSource<out String> {
        // Because of the defer above, the lookup happens at subscription, so an evaluator added
        // after evaluateScript was called but before subscription is still found.
        evaluatorCache[scriptEnvironment]?.let { cachedEvaluator ->
            return cachedEvaluator.evaluate(script)
        } ?: return Single.error(Throwable("Evaluating a script when environment is not set"))
    }

    fun hasEnvironment(scriptEnvironment: ScriptEnvironmentType): Boolean {
        return evaluatorCache.containsKey(scriptEnvironment)
    }

    fun executeScripts(
        scriptEnvironment: ScriptEnvironmentType,
        scripts: String,
        jsBridges: List<JsBridge>? = null,
    ): Completable {
        return Completable.defer {
            // A repeated call reuses the cached evaluator and initialises it again with the new
            // scripts and bridges. The evaluator enters the cache before initialize runs, so
            // hasEnvironment is true from then on whatever initialize returns.
            var evaluatorRef = evaluatorCache[scriptEnvironment]

            if (evaluatorRef == null) {
                evaluatorRef = evaluatorProvider.get()

                evaluatorCache[scriptEnvironment] = evaluatorRef
            }
            Logs.log("calling js evaluator from ScriptRepository with script env name: ${scriptEnvironment.jsEnvName}")
            evaluatorRef.initialize(scripts, jsBridges)
        }
    }
}
