/*
 * Prepares a JavaScript evaluator with the client script and bridges, then runs single scripts
 * once preparation is done. Progress is shared through a state subject: prepareScripts emits
 * PREPARING, then READY after the evaluator and the bundled assets are loaded, or ERROR on
 * failure. executeScript waits for the first READY before it does anything. Each run registers
 * per-call bridges, resets the evaluator, evaluates the script, then renders and evaluates the
 * executor template and drains the network bridge's pending calls. It fails unless the executor
 * returned "1".
 */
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
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Single

class ClientScriptRunner @javax.inject.Inject internal constructor(
    private val jsEvaluator: WebViewScriptEnvironment,
    private val networkBridge: MobileServerBridge,
    private val clientBridge: ClientBridge,
    private val scriptStorageManager: ScriptCacheManager,
    private val translationCacheBridge: TranslationCacheBridge,
    private val mainLooper: Looper,
    private val clientScriptExecutorProvider: ClientScriptStore
) {
    /**
     * A BehaviorSubject replays the latest state, so a run subscribed after READY proceeds at
     * once.
     */
    private val stateSubject = BehaviorSubject.create<ClientScriptState>()

    companion object

    fun getStateSubject(): BehaviorSubject<ClientScriptState> {
        return stateSubject
    }

    private fun loadVeldaVex(): Single<String> {
        return Single.fromCallable {
            readClientScriptText()
        }
    }

    private fun readClientScriptText(): String =
        scriptStorageManager.buildScriptEntity(ScriptEnvironmentType.CLIENT_SCRIPTS)?.script ?: ""

    private fun markReady() {
        stateSubject.onNext(ClientScriptState.READY)
    }

    /**
     * Reset is tried up to four times, once plus three retries. If all attempts fail, the state
     * becomes ERROR but the chain still completes, so execution goes on.
     */
    private fun createScriptCompletable(): Completable =
        Completable
            .defer { jsEvaluator.reset() }
            .retry(3L)
            .onErrorResumeNext {
                stateSubject.onNext(ClientScriptState.ERROR)
                Completable.complete()
            }

    // Errors of the evaluator's completable are only logged.
    @SuppressLint("CheckResult")
    fun startListening() {
        networkBridge.dispose()
        jsEvaluator.destroy().subscribeBy(Timber::e)
    }

    /**
     * retry(3) resubscribes the whole chain, so each attempt emits PREPARING again, rereads the
     * script, and emits ERROR when it fails.
     */
    fun prepareScripts(context: Context): Completable =
        loadVeldaVex().doOnSubscribe {
            stateSubject.onNext(ClientScriptState.PREPARING)
        }.flatMapCompletable { script ->
            if (mainLooper.isCurrentThread) {
                Logs.log("calling js evaluator from main thread")
                jsEvaluator.initialize(
                    script,
                    listOf(networkBridge, clientBridge, translationCacheBridge)
                )
            } else {
                Logs.log("calling js evaluator from not main thread")
                jsEvaluator.initialize(
                    script,
                    listOf(networkBridge, clientBridge, translationCacheBridge)
                ).blockingAwait()
                Completable.complete()
            }
        }.andThen(clientScriptExecutorProvider.loadScripts(context)).doOnComplete(::markReady)
            .doOnError { stateSubject.onNext(ClientScriptState.ERROR) }
            .retry(3L)

    fun executeScript(
        script: String,
        scriptVariables: ScriptVariables,
        inputValueBridge: JsBridge,
        parameterUiBridge: JsBridge,
        scriptErrorEvent: PublishSubject<ScriptError>,
        scriptLogBridge: JsBridge,
        scopeBridge: JsBridge
    ): Completable = stateSubject
        .filter { it == ClientScriptState.READY }
        .take(1L)
        .doOnSubscribe {
            // Runs on subscription, before waiting for READY.
            networkBridge.dispose()
        }
        .flatMapCompletable {
            jsEvaluator.registerJsBridges(listOf(inputValueBridge, parameterUiBridge, scriptLogBridge, scopeBridge))
                .andThen(createScriptCompletable())
                .andThen(Completable.defer { jsEvaluator.evaluate(script).ignoreElement().onErrorComplete() })
                .andThen(Completable.defer { executeInit(scriptVariables, scriptErrorEvent) })
        }

    /**
     * Renders the executor template with the input name and "1" as the success code. Any other
     * result is published as a ScriptMessageError, then turned into an error by mapResult.
     */
    private fun executeInit(scriptVariables: ScriptVariables, scriptErrorEvent: PublishSubject<ScriptError>): Completable =
        jsEvaluator.evaluate(
            clientScriptExecutorProvider.renderScript(
                ClientScriptPath.CLIENT_SCRIPT_EXECUTOR,
                mapOf(
                    "inputName" to scriptVariables.inputName,
                    "codeSuccess" to "1"
                )
            )
        ).doOnSuccess { result ->
            if (result != "1") {
                scriptErrorEvent.onNext(ScriptMessageError(result))
            }
        }
            .flatMapCompletable { result -> mapResult(result) }

    private fun mapResult(result: String): Completable {
        // Runs the network bridge's pending calls until none are left, then maps the script result.
        tailrec fun pendingCompletable(): Completable =
            if (networkBridge.getPendingCalls().isEmpty()) {
                Completable.complete()
            } else {
                // The pending list is read again after each batch, so calls added while a batch
                // runs are also run. The loop ends only when the list is empty.
                Completable.merge(networkBridge.getPendingCalls())
                    .concatWith(Completable.defer { pendingCompletable() })
            }

        return Completable
            .defer { pendingCompletable() }
            .andThen(Completable.defer { toErrorCompletable(result) })
    }

    /**
     * For example, "1" completes, while "boom" fails with Exception("boom").
     */
    private fun toErrorCompletable(s: String): Completable =
        if (s == "1") Completable.complete() else Completable.error(Exception(s))
}
