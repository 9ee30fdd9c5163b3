package app.veldavex

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import app.bridge.ClientBridge
import app.bridge.MobileServerBridge
import app.bridge.TranslationCacheBridge
import app.veldavex.ClientScriptStore.ClientScriptPath
import app.logging.Logs
import com.zennetec.sdk.scripts.JsBridge
import com.zennetec.sdk.scripts.ScriptCacheManager
import com.zennetec.sdk.scripts.ScriptEnvironmentType
import com.zennetec.sdk.scripts.WebViewScriptEnvironment
import jx.h
import timber.log.Timber

class ClientScriptRunner @javax.inject.Inject constructor(
    private val jsEvaluator: WebViewScriptEnvironment,
    private val networkBridge: MobileServerBridge,
    private val clientBridge: ClientBridge,
    private val scriptStorageManager: ScriptCacheManager,
    private val translationCacheBridge: TranslationCacheBridge,
    private val mainLooper: Looper,
    private val clientScriptExecutorProvider: ClientScriptStore
) {
    private val stateSubject = px.a_2.s0<ClientScriptState>()

    companion object

    fun getStateSubject(): px.a_2<ClientScriptState> {
        return stateSubject
    }

    private fun loadVeldaVex(): qw.x_2<String> {
        return qw.x_2.B {
            readClientScriptText()
        }
    }

    private fun readClientScriptText(): String =
        scriptStorageManager.buildScriptEntity(ScriptEnvironmentType.CLIENT_SCRIPTS)?.script ?: ""

    private fun markReady() {
        stateSubject.onNext(ClientScriptState.READY)
    }

    /**
     * Resets the evaluator, retrying up to 3 times; a final failure publishes ERROR and then
     * completes normally.
     */
    private fun createScriptCompletable(): qw.b =
        qw.b
            .t { jsEvaluator.reset() }
            .U(3L)
            .T {
                stateSubject.onNext(ClientScriptState.ERROR)
                qw.b.o()
            }

    // Errors of the evaluator's completable are only logged.
    @SuppressLint("CheckResult")
    fun startListening() {
        networkBridge.dispose()
        jsEvaluator.start().h(Timber::e)
    }

    /**
     * Publishes PREPARING, initializes the evaluator with the bridges, loads asset scripts, then
     * publishes READY; on failure publishes ERROR, and the whole chain retries up to 3 times.
     */
    fun prepareScripts(context: Context): qw.b =
        loadVeldaVex().r {
            stateSubject.onNext(ClientScriptState.PREPARING)
        }.x { script ->
            if (mainLooper.isCurrentThread) {
                Logs.log("calling js evaluator from main thread")
                jsEvaluator.initialize(
                    script,
                    setOf(networkBridge, clientBridge, translationCacheBridge)
                )
            } else {
                Logs.log("calling js evaluator from not main thread")
                jsEvaluator.initialize(
                    script,
                    setOf(networkBridge, clientBridge, translationCacheBridge)
                ).l()
                qw.b.o()
            }
        }.h(clientScriptExecutorProvider.loadScripts(context)).y(::markReady)
            .z { stateSubject.onNext(ClientScriptState.ERROR) }
            .U(3L)

    /**
     * Waits for the first READY state, then registers bridges, resets the evaluator, evaluates the
     * script and runs the executor.
     */
    fun executeScript(
        script: String,
        scriptVariables: ScriptVariables,
        inputValueBridge: JsBridge,
        parameterUiBridge: JsBridge,
        scriptErrorEvent: px.c<ScriptError>,
        scriptLogBridge: JsBridge,
        scopeBridge: JsBridge
    ): qw.b = stateSubject
        .A { it == ClientScriptState.READY }
        .h0(1L)
        .x {
            networkBridge.dispose()
        }
        .G {
            jsEvaluator.registerJsBridges(setOf(inputValueBridge, parameterUiBridge, scriptLogBridge, scopeBridge))
                .h(createScriptCompletable())
                .h(qw.b.t { jsEvaluator.evaluate(script).C().R() })
                .h(qw.b.t { executeInit(scriptVariables, scriptErrorEvent) })
        }

    /**
     * The executor reports "1" for success; anything else is sent as a message error and also
     * fails the completable.
     */
    private fun executeInit(scriptVariables: ScriptVariables, scriptErrorEvent: px.c<ScriptError>): qw.b =
        jsEvaluator.evaluate(
            clientScriptExecutorProvider.renderScript(
                ClientScriptPath.CLIENT_SCRIPT_EXECUTOR,
                mapOf(
                    "inputName" to scriptVariables.inputName,
                    "codeSuccess" to "1"
                )
            )
        ).s { result ->
            if (result != "1") {
                scriptErrorEvent.onNext(ScriptMessageError(result))
            }
        }
            .x { result -> mapResult(result) }

    /**
     * New calls may be queued while pending ones run, so the queue is drained repeatedly before
     * the result is judged.
     */
    private fun mapResult(result: String): qw.b {
        // Runs the network bridge's pending calls until none are left, then maps the script result.
        tailrec fun pendingCompletable(): qw.b =
            if (networkBridge.getPendingCalls().isEmpty()) {
                qw.b.o()
            } else {
                qw.b.L(networkBridge.getPendingCalls())
                    .r(qw.b.t { pendingCompletable() })
            }

        return qw.b
            .t { pendingCompletable() }
            .h(qw.b.t { toErrorCompletable(result) })
    }

    private fun toErrorCompletable(s: String): qw.b =
        if (s == "1") qw.b.o() else qw.b.D(Exception(s))
}
