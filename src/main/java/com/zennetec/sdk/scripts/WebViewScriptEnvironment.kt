/*
 * Runs script snippets in a headless WebView and returns their results as RxJava types. initialize
 * must run first: it builds the WebView, attaches bridges and stores the environment scripts.
 * evaluate then injects those scripts once per page, tracked by environmentReady, before running
 * each script. reset reloads a blank page with the same bridges, clearing environmentReady so the
 * next evaluate re-injects the scripts, and destroy tears everything down. WebView calls are
 * pinned to mainThreadScheduler, and evaluate, reset and registerJsBridges return their chains
 * directly when already on the main looper.
 */
package com.zennetec.sdk.scripts

import android.annotation.SuppressLint
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import app.logging.Logs
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * A headless WebView-based JavaScript environment for evaluating scripts.
 */
class WebViewScriptEnvironment @Inject constructor(
    private val webViewProvider: Provider<WebView>,
    private val mainLooper: Looper,
    private val mainThreadScheduler: Scheduler
) {
    /**
     * Used by resetEnvironment; it logs only a fixed warning, and the throwable's message is not
     * included.
     */
    private object ResetFailureLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.w("Error resetting js environment")
        }
    }
    /**
     * Used by initialize; it records the error message through Logs.
     */
    private object ResetErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logs.log("Error resetting js environment: ${e.message}")
        }
    }

    companion object {}

    /**
     * Created by initEnvironment and set to null by destroy. While it is null, registerJsBridges
     * completes without doing anything and evaluate fails.
     */
    private var webView: WebView? = null
    /**
     * True once the environment scripts have run on the current page. It is cleared whenever a new
     * WebView or blank page is loaded, so the next evaluate runs them again.
     */
    private var environmentReady = false
    private var environmentScripts: String? = null
    /**
     * Bridges from the last initialize, kept so that reset can remove and re-add them under their
     * names. registerJsBridges attaches bridges to the WebView without adding them to this list.
     */
    private val jsBridges: MutableList<JsBridge> = ArrayList()

    @SuppressLint("CheckResult", "JavascriptInterface")
    fun initialize(environmentScripts: String?, jsBridges: List<JsBridge>?): Completable {
        // fromAction with subscribeOn means nothing happens until subscription, and the WebView is
        // then created on the main-thread scheduler.
        return Completable.fromAction { initEnvironment(environmentScripts, jsBridges) }
            .doOnComplete { logResetSuccess() }
            .doOnError(ResetErrorLogger)
            .subscribeOn(mainThreadScheduler)
    }

    @SuppressLint("CheckResult")
    fun reset(): Completable {
        // On the main looper the reset chain is returned as is; otherwise it is wrapped so that an
        // inner subscription forwards its outcome to the outer emitter.
        return if (mainLooper.isCurrentThread) resetEnvironment()
        else Completable.create { emitter ->
            resetEnvironment().subscribeBy(onError = {
                emitter.onError(it)
            }, onComplete = {
                emitter.onComplete()
            })
        }
    }

    @SuppressLint("CheckResult")
    fun registerJsBridges(jsBridges: List<JsBridge>?): Completable {
        // defer reads webView at subscription time, so bridges registered before initialize are
        // dropped and the caller gets a plain completion.
        return Completable.defer {
            webView?.let { webView ->
                return@defer if (mainLooper.isCurrentThread) addJsBridges(jsBridges)
                // Off the main thread the bridges are added through a nested subscription
                else Completable.create { emitter ->
                    addJsBridges(jsBridges).subscribe({
                        emitter.onComplete()
                    }, {
                        emitter.onError(it)
                    })
                }
            }
            return@defer Completable.complete()
        }
    }

    /**
     * Order matters. The old interfaces are removed, the stored bridges are re-added, and then
     * about:blank is loaded. The result completes only when that fresh client reports the page
     * finished.
     */
    private fun resetEnvironment(): Completable {
        return Completable.fromAction {
            jsBridges.forEach {
                webView?.removeJavascriptInterface(it.name)
            }
        }
            .subscribeOn(mainThreadScheduler)
            .andThen(Completable.defer {
                addJsBridges(jsBridges)
            }.subscribeOn(mainThreadScheduler))
            .andThen(Completable.defer {
                // Each reset builds a new client because each client's subject can terminate only
                // once. The client is built on the io scheduler but installed on the main thread.
                val pageLoadedSubject = ScriptWebViewClient()
                return@defer Completable.fromAction {
                    webView?.webViewClient = pageLoadedSubject
                    webView?.loadUrl("about:blank")
                    // Cleared because the blank page starts without the environment globals, so
                    // the next evaluate re-runs the environment scripts.
                    environmentReady = false
                }
                    .subscribeOn(mainThreadScheduler)
                    .andThen(pageLoadedSubject.pageLoaded)
            }.subscribeOn(Schedulers.io()))
            .doOnComplete {
                logResetSuccessRemote()
            }.doOnError(ResetFailureLogger)
    }

    fun destroy() : Completable {
        // The stored scripts are cleared too, so evaluate fails until initialize runs again.
        return Completable.fromAction {
            webView?.destroy()
            webView = null
            environmentReady = false
            environmentScripts = null
        }.subscribeOn(mainThreadScheduler)
    }

    fun evaluate(script: String): Single<String> {
        // webView is captured once here, so the whole evaluation uses this same instance.
        return webView?.let {
            // If initialize was given null scripts, evaluation fails at once rather than running
            // without the environment.
            val theEnvironmentScripts = environmentScripts ?: return Single.error(
                Throwable("Evaluating script when environment scripts are not set")
            )

            if (mainLooper.isCurrentThread) return evaluateWithEnvironment(it, script, theEnvironmentScripts)
            return Single.create { emitter ->
                // Off the main thread the evaluation is forwarded through a nested subscription
                evaluateWithEnvironment(it, script, theEnvironmentScripts).subscribe({ scriptResult ->
                    emitter.onSuccess(scriptResult)
                }, { error ->
                    emitter.onError(error)
                })
            }
        } ?: return Single.error(Throwable("Evaluating script in an uninitialized webview"))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun addJsBridges(jsBridges: List<JsBridge>?) : Completable {
        // Each bridge is added in its own main-thread Completable. merge completes after all of
        // them do, and a null list completes at once.
        return jsBridges?.map {
            Completable.fromAction {
                webView?.addJavascriptInterface(it, it.name)
            }.subscribeOn(mainThreadScheduler)
        }?.let {
            return Completable.merge(it)
        } ?: Completable.complete()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun evaluateWithEnvironment(
        webView: WebView,
        script: String,
        environmentScript: String
    ): Single<String> {
        // defer postpones the environmentReady check until subscription on the main thread, so
        // setup and then the script both run there, in that order.
        return Completable.defer {
            initWebViewEnvironment(webView, environmentScript)
        }.andThen(
            Single.defer {
                evaluateJs(webView, script)
            }
        ).subscribeOn(mainThreadScheduler)
    }

    private fun initWebViewEnvironment(
        webView: WebView,
        environmentScript: String
    ): Completable {
        // Environment scripts run once per page. The subject completes from evaluateJavascript's
        // callback, so the user script waits until they have finished.
        if (!environmentReady) {
            val pendingCall = CompletableSubject.create()

            // JavaScript is enabled before the first evaluation on this WebView.
            webView.settings.javaScriptEnabled = true
            webView.evaluateJavascript(environmentScript) {
                Timber.i("Webview ready for use")

                environmentReady = true
                pendingCall.onComplete()
            }
            return pendingCall
        } else {
            return Completable.complete()
        }
    }

    private fun evaluateJs(webView: WebView, script: String): Single<String> {
        // evaluateJavascript delivers the script's final value JSON-encoded through a callback,
        // and a SingleSubject turns that callback into the returned Single.
        return SingleSubject.create<String>().also {
            webView.evaluateJavascript(script) { result ->
                if (result.isNullOrEmpty() || result == "null") {
                    val errMessage = "Error running script. Received result: $result"
                    Timber.e(errMessage)
                    it.onError(Throwable(errMessage))
                } else {
                    it.onSuccess(result)
                }
            }
        }
    }

    private fun initEnvironment(
        environmentScripts: String?,
        jsBridges: List<JsBridge>?
    ) {
        Logs.log("initOrResetJavascriptEnvironment starting on thread: ${Thread.currentThread().name}")

        // Stored before the WebView is rebuilt, so later evaluations use the scripts from the
        // newest initialize.
        this.environmentScripts = environmentScripts

        // Any previous WebView is destroyed, so re-initializing replaces it instead of keeping
        // two.
        webView?.destroy()

        Logs.log("creating headless javascript env webview")
        webView = webViewProvider.get()
        Logs.log("setting headless javascript env webview to not use cache")
        // LOAD_NO_CACHE makes the headless page fetch resources fresh instead of reading them from
        // cache.
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // The new WebView has not yet run the environment scripts, so the flag starts false.
        environmentReady = false

        jsBridges?.forEach {
            webView?.addJavascriptInterface(it, it.name)
        }

        // The stored list is replaced, not appended to, so reset restores exactly the bridges from
        // this call, or none for null.
        this.jsBridges.clear()
        this.jsBridges.addAll(jsBridges ?: emptyList<JsBridge>())
    }

    private fun logResetSuccess() {
        Logs.log("Successfully reset js environment")
    }

    private fun logResetSuccessRemote() {
        Timber.w("Successfully reset js environment")
    }
}
