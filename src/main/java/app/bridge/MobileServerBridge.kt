package app.bridge

import android.webkit.JavascriptInterface
import app.veldavex.ClientScriptStore
import app.network.StargateApi
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.sdk.scripts.JsBridge
import com.zennetec.sdk.scripts.WebViewScriptEnvironment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.CompletableSubject
import retrofit2.Response

/**
 * Implementation of the JS to Kotlin bridge that lets scripts in the WebView call the server.
 *
 * Each response is rendered into the script-include response executor script, which is
 * then evaluated back in the WebView.
 */
class MobileServerBridge(private val javascriptEvaluator: WebViewScriptEnvironment, private val restService: StargateApi, private val gson: Gson, private val localScript: ClientScriptStore) :
    JsBridge {
    override val name: String
        get() = "MobileServerBridge"
    private val disposables = CompositeDisposable()
    private val pendingCallbacks = HashMap<String, CompletableSubject>()
    private val lock = Any()

    @JavascriptInterface
    override fun error(message: String) {
        super.error(message)
    }

    /**
     * JS entry point for a server call. [serverCallParams] is a JSON object; its
     * `CallbackUuid` and `Scope` fields are bridge metadata and are taken out before
     * the call is sent. The pending call for the uuid completes when the call ends,
     * whether it succeeded or not.
     */
    @JavascriptInterface
    fun execute(serverCallParams: String) {
        // A call whose CallbackUuid is missing or JSON null is dropped with no response. Scope is
        // only removed when it is non-empty, so an empty Scope is sent on in the body.
        val serverCallModel = gson.fromJson(serverCallParams, JsonObject::class.java)
        val uuid = serverCallModel["CallbackUuid"].let { if (!it.isJsonNull) it.asString else null } ?: return
        val scope = serverCallModel["Scope"]?.let { if (!it.isJsonNull) it.asString else null }
        serverCallModel.remove("CallbackUuid")
        if (scope?.isNotEmpty() == true) serverCallModel.remove("Scope")

        // WebView bridge calls arrive on a background thread while completion runs elsewhere, so
        // every access to the map goes through lock.
        synchronized(lock) {
            pendingCallbacks[uuid] = CompletableSubject.create()
        }

        disposables.add(
            restService
                .postMobileScriptInclude(serverCallModel, scope)
                .subscribeOn(Schedulers.io())
                .map(ResponseToJsonMapper)
                .flatMapCompletable { scriptIncludeResponse: JsonObject ->
                    javascriptEvaluator
                        .evaluate(
                            localScript.renderScript(
                                localScript = ClientScriptStore.ClientScriptPath.SCRIPT_INCLUDE_RESPONSE_EXECUTOR,
                                params = mapOf(
                                    "uuid" to uuid,
                                    "scriptIncludeResponse" to gson.toJson(scriptIncludeResponse),
                                    "successCode" to "0",
                                ),
                            ),
                        ).onErrorComplete()
                        .ignoreElement()
                }.doFinally {
                    // Runs after the response script is evaluated, so waiters see the call finish
                    // only once the WebView has its result. A reused uuid replaces the earlier
                    // pending entry.
                    synchronized(lock) { pendingCallbacks.remove(uuid)?.onComplete() }
                }.subscribeBy { },
        )
    }

    companion object

    /**
     * Cancels the server calls that are still running.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Returns a snapshot taken under the lock; calls added later are not included.
     */
    fun getPendingCalls(): List<Completable> = synchronized(lock) { pendingCallbacks.values.map { it.hide() } }

    @JavascriptInterface
    override fun log(message: String) {
        super.log(message)
    }

    /**
     * Converts the REST response into the JSON object read by the response executor
     * script: the status code, plus the body and the error body when present.
     */
    private object ResponseToJsonMapper : Function<Response<JsonElement>, JsonObject> {
        /**
         * A response with a non-success code still maps to a JSON object, so the script receives
         * the status code instead of a failure.
         */
        override fun apply(response: Response<JsonElement>): JsonObject = JsonObject().apply {
            addProperty("statusCode", response.code())
            response.body()?.let {
                add("response", it as JsonElement?)
            }
            response.errorBody()?.let { addProperty("errorResponse", it.toString()) }
        }
    }
}
