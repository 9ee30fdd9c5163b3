/*
 * Connects a WebView page to native plugins through the "CabrilloClient" JavaScript interface. The
 * page asks hasMethod and sends actions to postMethod, which parses the payload, records analytics
 * and runs the matching plugin from CabrilloPluginRegistry. Plugins answer through
 * executeCallbackScript, which serializes results to JSON and calls the named JavaScript function
 * on the WebView's thread. initialize must run before any script is evaluated, and setPrelogin
 * must be called before it because the action list is built there. Subscriptions are held in
 * compositeDisposable until dispose.
 */
package com.zennetec.cabrillo;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

public class CabrilloBridge {
    private Gson gson;
    private CabrilloPluginRegistry pluginRegistry;
    private WebViewCabrilloConfig webViewCabrilloConfig;
    private CabrilloAnalytics cabrilloAnalytics;
    private WebView webView;
    private boolean isPrelogin = false;
    /**
     * Filled only by initialize, and hasMethod answers from it, so it reflects the plugins and
     * prelogin flag at that moment; a second initialize appends duplicate entries.
     */
    private List<String> pluginActions = new ArrayList<>();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void executeCallbackScript(CabrilloMessage message, Object results) {
        executeCallbackScript(new CabrilloCallback(message.getCallbackName(),
                message.getCallbackContext(),
                results));
    }

    void executeCallbackScript(CabrilloMessage message, Object results, boolean wrapResults) {
        executeCallbackScript(new CabrilloCallback(message.getCallbackName(),
                message.getCallbackContext(),
                results, wrapResults));
    }

    void executeCallbackScript(CabrilloCallback cabrilloCallback) {
        // A message without a callback name gets no reply at all.
        if (cabrilloCallback.getCallbackName() == null) {
            return;
        }
        JsonObject resultJSON = new JsonObject();

        if (cabrilloCallback.getResults() != null) {
            Object o = cabrilloCallback.getResults();

            // Wrapped results become {"results": <results>}; unwrapped results must serialize to a
            // JSON object themselves, otherwise an error is logged and an empty object is sent.
            if (cabrilloCallback.wrapResults()) {
                resultJSON.add("results", gson.toJsonTree(o));
            } else {
                JsonElement resultElement = gson.toJsonTree(o);
                if (resultElement.isJsonObject()) {
                    resultJSON = resultElement.getAsJsonObject();
                } else {
                    Logger.error("Unable to transform cabrillo result object");
                }
            }
        }

        // The context is added after the results, so it overwrites any "callbackContext" key that
        // an unwrapped result might contain.
        if (cabrilloCallback.getCallbackContext() != null) {
            resultJSON.add("callbackContext", cabrilloCallback.getCallbackContext());
        }
        String resultJSONString = gson.toJson(resultJSON);

        // Serializing the JSON text a second time yields a quoted, escaped string literal, so the
        // page receives a string it must parse, for example cb("{\"results\":1}");
        String quotedResults = gson.toJson(resultJSONString);
        String script = cabrilloCallback.getCallbackName() + "(" + quotedResults + ");";

        jsLog("Running script: " + script);

        evaluateJavascript(script);
    }

    @Inject
    public CabrilloBridge(Gson gson, CabrilloPluginRegistry pluginRegistry, WebViewCabrilloConfig webViewCabrilloConfig) {
        this.gson = gson;
        this.pluginRegistry = pluginRegistry;
        this.webViewCabrilloConfig = webViewCabrilloConfig;
    }

    /**
     * For every registered plugin, pre-login mode collects getAllPreLoginActions and otherwise
     * getActionsFull.
     */
    private void buildPluginActionList() {
        for (CabrilloPlugin plugin : pluginRegistry.getPlugins()) {
            if (isPrelogin()) {
                pluginActions.addAll(plugin.getAllPreLoginActions());
            } else {
                pluginActions.addAll(plugin.getActionsFull());
            }
        }
    }

    private void evaluateJavascript(String script) {
        if (webView == null) {
            throw new RuntimeException("Must be initialized with initialize(WebView) first");
        }

        if (script == null) {
            Logger.warn("Null script, nothing to evaluate");
            return;
        }

        // Posting runs the script on the WebView's thread, so callers may be on any thread; the
        // value the script returns is only logged.
        webView.post(() -> webView.evaluateJavascript(script, value -> {
            jsLog("Return response: " + (value == null ? "" : value));
        }));
    }

    /**
     * Writes the message to the web view's JavaScript console; if that cannot be
     * scheduled, the message goes to the native log instead.
     */
    private void jsLog(String logMessage) {
        try {
            webView.post(() -> {
                // gson.toJson quotes and escapes the text, so any message forms a valid JavaScript
                // string argument.
                final String script = "console.log(" + gson.toJson(logMessage) + ")";
                webView.evaluateJavascript(script, null);
            });
        } catch (Exception e) {
            Logger.exception(e);
            Logger.error(logMessage); // Fallback when the web view cannot be used
        }
    }
    
    private Completable trackAction(String action, CabrilloMessage message, String location) {
        // Wrapped in fromAction so tracking runs on whichever scheduler subscribes;
        // cabrilloAnalytics is only set by initialize.
        return Completable.fromAction(() -> cabrilloAnalytics.trackMethod(action, message, location));
    }

    public void dismissModal() {
        for (CabrilloPlugin plugin : pluginRegistry.getPlugins()) {
            if (plugin instanceof ModalCabrilloPlugin) {
                ((ModalCabrilloPlugin) plugin).dismissModal(null);
            }
        }
    }

    public void dispose() {
        compositeDisposable.dispose();
    }

    public void executeButton(CabrilloButton button) {
        if (button == null || button.getJavascriptCallback() == null) {
            Logger.warn("Invalid CabrilloButton - nothing to execute");
            return;
        }

        evaluateJavascript(button.getJavascriptCallback());
    }

    @JavascriptInterface
    public String getConfig() {
        JsonObject resultJSON = new JsonObject();

        // postMethod reads its payload as a JSON string, and this flag reports acceptObjects as
        // false.
        resultJSON.addProperty("acceptObjects", false);

        return gson.toJson(resultJSON);
    }

    public WebViewCabrilloConfig.EnvironmentType getEnvironmentType() {
        return webViewCabrilloConfig.getEnvironmentType();
    }

    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        for (CabrilloPlugin plugin : pluginRegistry.getPlugins()) {
            // Plugins are asked in registry order, and the first that claims the result stops the
            // loop; for example, AttachmentCabrilloPlugin claims only its REQUEST_CODE.
            if (plugin.handleOnActivityResult(requestCode, resultCode, data, this)) {
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public boolean hasMethod(final String action) {
        return pluginActions.contains(action);
    }

    public void initialize(WebView webView, CabrilloAnalytics cabrilloAnalytics) {
        buildPluginActionList();
        // The bridge object itself is exposed, so only its @JavascriptInterface methods can be
        // called from the page.
        webView.addJavascriptInterface(this, "CabrilloClient");
        this.webView = webView;
        this.cabrilloAnalytics = cabrilloAnalytics;
    }

    public void initializePage() {
        if (webView == null) {
            throw new RuntimeException("Must be initialized with initialize(WebView) first");
        }
    }

    public boolean isPrelogin() {
        return isPrelogin;
    }

    @JavascriptInterface
    public void onCabrilloConfigurationUpdated(final String configJson) {
        // Replaces the whole config, so getEnvironmentType then reads the newest one.
        webViewCabrilloConfig = gson.fromJson(configJson, WebViewCabrilloConfig.class);
    }

    @JavascriptInterface
    public void postMethod(final String action, String payload) {
        // JavascriptInterface calls arrive off the main thread, which is why WebView access below
        // is moved back to the main thread.
        CabrilloMessage message = gson.fromJson(payload, CabrilloMessage.class);
        message.setAction(action);

        jsLog("Cabrillo Action: " + action + "; Payload: " + message);

        CabrilloPlugin plugin = pluginRegistry.getPlugin(action);

        // The plugin's Completable is created here but runs only after tracking completes; when no
        // plugin matches, the chain only tracks the action.
        final Completable pluginCompletable = plugin != null ? plugin.handleMessage(message, this) : Completable.complete();

        // getUrl is read on the main thread, tracking runs on the io scheduler, and the plugin
        // work returns to the main thread; errors from any step go to Logger.exception.
        Disposable disposable = Single.defer(() -> Single.just(webView.getUrl()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMapCompletable(location -> trackAction(action, message, location))
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(pluginCompletable)
                .subscribe(() -> {

                }, Logger::exception);

        // Kept so that dispose cancels any chain still pending.
        compositeDisposable.add(disposable);
    }

    public void setPrelogin(boolean prelogin) {
        isPrelogin = prelogin;
    }
}
