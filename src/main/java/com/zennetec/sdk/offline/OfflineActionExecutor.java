/*
 * Runs offline action scripts in two stages and reports whether a document changed. First it
 * builds string arguments and passes them with the action metadata to OfflineScriptClient. The
 * string that call returns is then evaluated as JavaScript by ScriptRepository in the
 * OFFLINE_V1_SCRIPTS environment. That output is decoded from a JSON string and must be non-empty.
 * A failure in either stage becomes the marker "\"unchanged\"", and both public entry points
 * filter that marker out, so callers get an empty Maybe instead of an error.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.scripts.ScriptEnvironmentType;
import com.zennetec.sdk.scripts.ScriptRepository;
import com.zennetec.sdk.scripts.UIRulesScriptResultError;
import com.zennetec.sdk.scripts.ScriptResultErrorCode;
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException;

import app.offline.capabilities.OfflineScriptClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Handles executing offline actions
 */
public class OfflineActionExecutor implements OfflineDocumentWriter {


    /**
     * Runs the second evaluation stage; only evaluateAndParse uses it.
     */
    private ScriptRepository scriptManager;
    private Gson gson;
    private final OfflineScriptClient offlineClient;

    @javax.inject.Inject
    OfflineActionExecutor(ScriptRepository scriptManager, Gson gson,
                             OfflineScriptClient offlineClient) {
        this.scriptManager = scriptManager;
        this.gson = gson;
        this.offlineClient = offlineClient;
    }

    /**
     * Runs the offline write script for a document and the first of its attachments
     *
     * @param actionMetadata the metadata for the action executed
     * @param doc            the document passed to the script
     * @param parameters     the offline attachments of the document
     * @return maybe with the script result, empty when the document is unchanged
     */
    @Override
    public Maybe<String> writeDocument(ActionMetadataModel actionMetadata, String doc, List<? extends OfflineAttachmentMetadata> parameters, String name) {
        // An empty list fails before any script runs; when the list is not empty, only the first
        // attachment is used.
        if(parameters.isEmpty()){
            return Maybe.error(new Throwable("Offline attachment list is empty"));
        }
        //We construct the arguments passed to the offline write script
        List<String> osParamsAsStrings = new ArrayList<>();
        OfflineAttachmentMetadata attachmentParams = parameters.get(0);
        // The document goes in as given, but each attachment field is Gson-encoded, so strings
        // arrive quoted: a file name a.png becomes "\"a.png\"", and a null field becomes the text
        // null.
        osParamsAsStrings.add(doc);
        osParamsAsStrings.add(gson.toJson(attachmentParams.getTableName()));
        osParamsAsStrings.add(gson.toJson(attachmentParams.getSysId()));

        osParamsAsStrings.add(gson.toJson(attachmentParams.getFileName()));
        osParamsAsStrings.add(gson.toJson(attachmentParams.getContentType()));
        osParamsAsStrings.add(gson.toJson(attachmentParams.getData()));
        // The array is sized for exactly the six entries added above, so toArray fills it in place
        // rather than allocating a new one.
        String[] osParams = new String[6];
        osParams = osParamsAsStrings.toArray(osParams);
        // runScript already turns any failure into the marker, so the filter is what makes a
        // failed or unchanged run an empty Maybe.
        return runScript(actionMetadata, osParams)
                .filter(result -> shouldProceed(result));
    }

    /**
     * The script text is the first argument, followed by the JSON of the write-back body and the
     * JSON of the metadata: three arguments in all.
     */
    public Maybe<String> executeWriteBack(String script, ActionMetadataModel actionMetadata, PostWriteBackActionBody writeBackBody) {
        // This check has to come before runScript, which reads the action name as soon as the
        // chain is built, not when it is subscribed.
        if(actionMetadata == null){
            return Maybe.error(new Throwable("ActionMetadataModel is null. Unable to process offline action"));
        }

        String bodyStr = gson.toJson(writeBackBody);
        String actionMetadataString = gson.toJson(actionMetadata);
        return runScript(actionMetadata, script, bodyStr, actionMetadataString)
                .filter(result -> shouldProceedOffline(result));
    }


    /**
     * A blocking call; it runs inside Single.fromCallable, so a thrown exception arrives as an
     * error signal.
     */
    private String evaluateScript(ActionMetadataModel actionMetadata, String[] params) throws Exception {
        return offlineClient.evaluate(actionMetadata, params );
    }

    /**
     * Logs only the action name; the result string passed in is not logged.
     */
    private static void logStart(String actionName, String unusedString) {
        timber.log.Timber.d("------> %s javascript evaluation started", actionName);
    }

    private static void logEnd(String actionName, String unusedString) {
        timber.log.Timber.d("<------ %s javascript evaluation completed", actionName);
    }


    /**
     * Decodes a JSON string literal, so "\"abc\"" becomes abc; the input null decodes to a Java
     * null.
     */
    private String parseResult(String result){
        return gson.fromJson(result, String.class);
    }

    /**
     * A null from parseResult already fails in the first map, because RxJava does not allow null
     * items; either way the error reaches the fallback in runScript.
     */
    private SingleSource<String> evaluateAndParse(String js){
        return scriptManager.evaluateScript(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS, js)
                .map(this::parseResult)
                .map(this::requireResult);
    }

    /**
     * Built during construction as a bound method reference, so flatMap in runScript can reuse a
     * single instance.
     */
    private final Function<String, SingleSource<? extends String>> scriptEvaluator = this::evaluateAndParse;

    /**
     * Rejects null, the empty string and the literal text null, turning them into an error that
     * runScript replaces with the marker.
     */
    private String requireResult(String input) throws UIRulesScriptExecutionException {
        if (input != null && !input.isEmpty() && !input.equals("null")) {
            return input;
        } else {
            throw new UIRulesScriptExecutionException(new UIRulesScriptResultError(
                    "Invalid offline execution result",
                    "Result was " + input,
                    ScriptResultErrorCode.General, null));
        }
    }

    /**
     * Evaluates a javascript method. Expects the result to be json
     *
     * @param params list of arguments passed to the script
     * @return single with the script result
     */
    private Single<String> runScript(final ActionMetadataModel actionMetadata, final String... params) {
        // The name is read eagerly when the chain is assembled, so a null actionMetadata throws
        // here rather than inside the stream.
        String actionName = actionMetadata.getName();
        // There is no subscribeOn, so both evaluations run on the subscribing thread; observeOn
        // moves only the later signals to Schedulers.io(), and onErrorReturnItem sits after both
        // stages so it covers either one.
        return Single.fromCallable(() -> evaluateScript(actionMetadata, params))
                .doOnSuccess(result -> logStart(actionName, result))
                .flatMap(scriptEvaluator)
                .onErrorReturnItem("\"unchanged\"")
                .doOnSuccess(result -> logEnd(actionName, result))
                .observeOn(Schedulers.io());
    }

    /**
     * Matches only the quoted marker. A script output of "\"unchanged\"" is decoded to unchanged
     * without quotes, so it passes this check; the quoted form mostly comes from the error
     * fallback.
     */
    private static boolean shouldProceed(String scriptResult) throws Throwable {
        if (scriptResult.equals("\"unchanged\"")) {
            timber.log.Timber.i("Unchanged document - proceeding");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the same marker test for the executeWriteBack path.
     */
    private static boolean shouldProceedOffline(String scriptResult) throws Throwable {
        if (scriptResult.equals("\"unchanged\"")) {
            timber.log.Timber.i("Unchanged document - proceeding");
            return false;
        } else {
            return true;
        }
    }
}
