/*
 * Drives offline actions: builds the write-back body, then either hands it to
 * OfflineWriteBackService (API V2) or queues it and applies it locally. On the local path, the
 * action is stored as a NOT_SYNCED WriteBackAction2. The action's write-back script is then rerun
 * against every pending cached document and every ALP feed, and changed results are saved back to
 * the cache. Finally the target document is reloaded into an AlertResponse. A script failure on
 * one item keeps that item's original data instead of failing the batch. The remaining public
 * methods expose the queue to the UI and resend a queued action with new parameters.
 */
package com.zennetec.sdk.offline;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import entities.AlpFeedEntity;
import entities.DocumentEntity;
import entities.WriteBackAction2;
import app.network.ApiVersion;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.sync.WriteBackActionDao;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.StringResources;
import com.zennetec.sdk.rest.bodies.OfflinePostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.scripts.ScriptExecutionError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Manages data operations for the Offline UI. Provides a simplified interface
 * for common document operations and write-back management.
 */
public class OfflineRefreshController {

    /**
     * Sends the feed's stored ALP JSON as the script. A changed result overwrites that JSON on the
     * same entity object, an unchanged result gives an empty Maybe, and any error falls back to
     * the untouched feed.
     */
    private final Maybe<AlpFeedEntity> writeBackFeed(PostWriteBackActionBody body, AlpFeedEntity alpFeedEntity, ActionMetadataModel metadataModel) {
        return actionProcessor.executeWriteBack(alpFeedEntity.getAlpJson(), metadataModel, body)
                .map((updatedService)->applyResult(alpFeedEntity, updatedService))
                .onErrorResumeNext((e)->fallBackToFeed(alpFeedEntity, e));
    }

    /**
     * Cache of pending documents and ALP feeds that the local path reads and writes back.
     */
    private final OfflineCacheManager writeBackManager;

    private final OfflineActionExecutor actionProcessor;

    private final OfflineWriteBackService documentService;

    private final WriteBackActionDao syncService;

    private final PostWriteBackBuilder listRefresher;

    /**
     * Used for sync state, resending a queued action and the offline-state check.
     */
    private final NetworkClient dataService;

    private final Resources resources;

    /**
     * Read on every refreshWithParams call; ApiVersion.V2 selects the service path, and any other
     * value selects the local queue path.
     */
    private final javax.inject.Provider<ApiVersion> versionProvider;

    private final OfflineRefreshedItemBuilder refreshedItemSource;

    private final OfflineDocumentRepository documentRepository;

    /**
     * Decides in buildRefreshAlert whether the refreshed item comes from the response or is built
     * locally.
     */
    private final javax.inject.Provider<com.zennetec.sdk.SdkConfig> networkStatus;

    /**
     * When V2 documents are not supported, handleError passes every error through unchanged.
     */
    private final ServerCapabilities connectivity;

    @javax.inject.Inject
    public OfflineRefreshController(OfflineCacheManager writeBackManager,
                                    OfflineActionExecutor actionProcessor,
                                    OfflineWriteBackService documentService,
                                    WriteBackActionDao syncService,
                                    PostWriteBackBuilder listRefresher,
                                    NetworkClient dataService,
                                    Resources resources,
                                    javax.inject.Provider<ApiVersion> versionProvider,
                                    OfflineRefreshedItemBuilder refreshedItemSource,
                                    OfflineDocumentRepository documentRepository,
                                    javax.inject.Provider<com.zennetec.sdk.SdkConfig> networkStatus,
                                    ServerCapabilities connectivity) {
        this.writeBackManager = writeBackManager;
        this.actionProcessor = actionProcessor;
        this.documentService = documentService;
        this.syncService = syncService;
        this.listRefresher = listRefresher;
        this.dataService = dataService;
        this.resources = resources;
        this.versionProvider = versionProvider;
        this.refreshedItemSource = refreshedItemSource;
        this.documentRepository = documentRepository;
        this.networkStatus = networkStatus;
        this.connectivity = connectivity;
    }

    /**
     * A single warning alert with the offline-unavailable text and no document, so passIfAlerts
     * returns it as is.
     */
    private AlertResponse createUnavailableAlert() {
        AlertModel alertModel = new AlertModel("", resources.getString(StringResources.offline_action_unavailable), AlertModel.AlertType.warning, null);
        List<AlertModel> alertModelList = new ArrayList<>();
        alertModelList.add(alertModel);
        return new AlertResponse(alertModelList, null);
    }

    /**
     * Only three ScriptExecutionError codes become an alert: ActionUnavailableOffline,
     * DocumentUnavailableOfflineError and RecordUnavailableOfflineError. Any other error, or any
     * error at all when V2 documents are unsupported, is re-emitted. For example, an IOException
     * still fails the stream.
     */
    private MaybeSource<AlertResponse> handleError(Throwable error) throws Throwable {
        if (!connectivity.isV2DocumentSupported()) {
            return Maybe.error(error);
        } else if (error instanceof ScriptExecutionError && ((ScriptExecutionError)error).getErrorCode() == ScriptExecutionError.ErrorCode.ActionUnavailableOffline) {
            return Maybe.just(createUnavailableAlert());
        } else if (!(error instanceof ScriptExecutionError)) {
            return Maybe.error(error);
        } else if (((ScriptExecutionError)error).getErrorCode() == ScriptExecutionError.ErrorCode.DocumentUnavailableOfflineError) {
            return Maybe.just(createUnavailableAlert());
        } else {
            return ((ScriptExecutionError)error).getErrorCode() == ScriptExecutionError.ErrorCode.RecordUnavailableOfflineError ? Maybe.just(createUnavailableAlert()) : Maybe.error(error);
        }
    }

    /**
     * Mutates the cached feed entity and returns that same object.
     */
    private static AlpFeedEntity applyResult(AlpFeedEntity alpFeedEntity, String result) throws Throwable {
        alpFeedEntity.setAlpJson(result);
        return alpFeedEntity;
    }

    /**
     * Emits the original feed so that one failing feed does not end the flatMapMaybe over all
     * feeds; queueLocal then saves it again unchanged.
     */
    private static MaybeSource fallBackToFeed(AlpFeedEntity alpFeedEntity, Throwable error) throws Throwable {
        timber.log.Timber.e(error, "Error executing script. Returning original ALP feed.");
        return Maybe.just(alpFeedEntity);
    }

    /**
     * Replaces the document's data with the script result, mutating the entity that was passed in.
     */
    private static DocumentEntity appendScriptName(DocumentEntity document, String updatedService) throws Throwable {
        document.setData(updatedService);
        return document;
    }

    /**
     * Keeps the batch going after a failure by emitting the document with its data unchanged, so
     * syncLocal stores it again.
     */
    private static MaybeSource fallBackToOriginal(String documentId, DocumentEntity document, Throwable error) throws Throwable {
        timber.log.Timber.e(error, "Error executing script. Returning original document model for doc %s.", documentId);
        return Maybe.just(document);
    }

    private static void logClearedActions() throws Throwable {
        timber.log.Timber.i("Successfully cleared write back actions");
    }

    /**
     * Adds a single queued warning and keeps the response's document. The refreshed item is taken
     * from the response when the config reports refreshed items as supported; otherwise it is
     * built locally from the table name and document id.
     */
    private AlertResponse buildRefreshAlert(String tableName, String documentId, AlertResponse alertResponse) throws Throwable {
        AlertModel alertModel = new AlertModel("", resources.getString(StringResources.offline_action_queued), AlertModel.AlertType.warning, null);
        List<AlertModel> alertModelList = new ArrayList<>();
        alertModelList.add(alertModel);
        RefreshedItem refreshedItem = networkStatus.get().isRefreshedItemSupported() ? alertResponse.getRefreshedItem() : refreshedItemSource.buildRefreshedItem(tableName, documentId);
        return new AlertResponse(alertModelList, alertResponse.getDocument(), refreshedItem);
    }

    /**
     * Loads the document with the given id and passes it through the reducer.
     * Returns an error alert when the reducer fails.
     */
    private AlertResponse refreshDocument(String documentId, Function<AlertResponse, AlertResponse> refreshAlertResponseReducer) throws Exception {
        // Stays null when the lookup fails, and the reducer then receives an AlertResponse built
        // from null.
        FullDocumentNetworkModel document = null;
        try {
            // Blocks the calling thread; only NoSuchElementException is caught, so any other
            // failure propagates out of the Callable.
            document = documentRepository.getDocument(documentId).blockingGet();
        } catch (NoSuchElementException e) {
            timber.log.Timber.e("Unable to find document using resultRefreshDocumentId: %s", documentId);
        }

        // Any throwable from the reducer is replaced by a generic error alert carrying the error
        // dialog title and no document, instead of failing the stream.
        try {
            return refreshAlertResponseReducer.apply(new AlertResponse(document));
        } catch (Throwable e) {
            timber.log.Timber.e("Error adding refreshed item to alert response");
            AlertModel alertModel = new AlertModel("", resources.getString(R.string.error_dialog_title), AlertModel.AlertType.error, null);
            List<AlertModel> alertModelList = new ArrayList<>();
            alertModelList.add(alertModel);
            return new AlertResponse(alertModelList, null);
        }
    }

    /**
     * The V2 path has no list of changed document ids, so the second slot is null.
     */
    private static Pair wrapPair(AlertResponse it) throws Throwable {
        return Pair.create(it, null);
    }

    /**
     * Used as the supplier for toSingle, so the same body is emitted only after the insert
     * completes.
     */
    private static PostWriteBackActionBody identityBody(PostWriteBackActionBody it) throws Throwable {
        return it;
    }

    /**
     * Stores the action with the current time, the action name, the original (not updated) params,
     * the redirection and the embedded document, so it can be synced later.
     */
    private Single queueWriteBack(ActionMetadataModel actionMetadata, List params, Redirection redirection, FullDocumentNetworkModel embeddedParameterDocument, PostWriteBackActionBody writeBackBody) throws Throwable {
        WriteBackAction2 writeBackAction = WriteBackAction2.create(writeBackBody, new Date(), SyncStatus.NOT_SYNCED, actionMetadata.getName(), params, redirection, embeddedParameterDocument);
        return syncService.insert(writeBackAction).toSingle(()->identityBody(writeBackBody));
    }

    private MaybeSource<DocumentEntity> processLocal(PostWriteBackActionBody writeBackBody, ActionMetadataModel actionMetadata, DocumentEntity alpFeedEntity) throws Throwable {
        return writeBackDocument(writeBackBody, alpFeedEntity, actionMetadata);
    }

    /**
     * The document id is emitted only after the store completes, so every id in the list refers to
     * data already saved.
     */
    private SingleSource syncLocal(DocumentEntity document) throws Throwable {
        return writeBackManager.storeValueAsync(document.getDocumentId(), document.getData()).andThen(Single.just(document.getDocumentId()));
    }

    /**
     * Only changed documents reach syncLocal, because an unchanged result is an empty Maybe. For
     * example, with 3 pending documents of which 1 is unchanged, the list holds 2 ids; a failing
     * document still counts, since its fallback stores the original.
     */
    private Single syncBatch(ActionMetadataModel actionMetadata, PostWriteBackActionBody writeBackBody) throws Throwable {
        return writeBackManager.getPendingItems().flatMapMaybe((document)->processLocal(writeBackBody, actionMetadata, document)).flatMapSingle((document)->syncLocal(document)).toList();
    }

    private MaybeSource<AlpFeedEntity> applyBody(PostWriteBackActionBody writeBackBody, ActionMetadataModel actionMetadata, AlpFeedEntity alpFeedEntity) throws Throwable {
        return writeBackFeed(writeBackBody, alpFeedEntity, actionMetadata);
    }

    /**
     * Saves the feed, then emits its ALP id.
     */
    private SingleSource queueLocal(AlpFeedEntity alpFeedEntity) throws Throwable {
        return writeBackManager.saveAlpFeedAsync(alpFeedEntity).andThen(Single.just(alpFeedEntity.getAlpId()));
    }

    /**
     * Runs the same pass as syncBatch, but over every ALP feed rather than over pending documents.
     */
    private Single syncWriteBack(ActionMetadataModel actionMetadata, PostWriteBackActionBody writeBackBody) throws Throwable {
        return writeBackManager.getAllAlpFeeds().flatMapMaybe((alpFeedEntity)->applyBody(writeBackBody, actionMetadata, alpFeedEntity)).flatMapSingle((feed)->queueLocal(feed)).toList();
    }

    /**
     * With parameterData present, a parameter body is built that targets documentId. Otherwise a
     * two-list body is built from the updated and original params, with null as its first
     * argument. Either way, the result is wrapped with the original query string.
     */
    private SingleSource executeOffline(ActionMetadataModel actionMetadata, ParameterData parameterData, String documentId, List updatedParams, String tableName, List originalParams, String originalQueryString) throws Throwable {
        String id = actionMetadata.getId();
        Single<PostWriteBackActionBody> body = parameterData != null ? listRefresher.buildParameterBodyAsync(documentId, updatedParams, parameterData, id, tableName) : listRefresher.buildTwoListBodyAsync(null, updatedParams, id, originalParams, tableName);
        return body.map((it)->toOfflineBody(originalQueryString, it));
    }

    private static OfflinePostWriteBackActionBody toOfflineBody(String queryString, PostWriteBackActionBody body) throws Throwable {
        return new OfflinePostWriteBackActionBody(body, queryString);
    }

    /**
     * Runs the refresh Callable synchronously inside map, so the blocking document load happens on
     * the thread emitting the zip result.
     */
    private static Pair pairResult(Callable call, List it) throws Throwable {
        return Pair.create(call.call(), it);
    }

    /**
     * Keeps only the document id list; the feed id list is dropped, though zip still waits for
     * both passes.
     */
    private static List selectFirst(List left, List right) throws Throwable {
        return left;
    }

    /**
     * Both passes are subscribed together, and an error from either one fails the zip.
     */
    private static Single zipWriteBack(Function syncBatch, Function syncWriteBack, PostWriteBackActionBody it) throws Throwable {
        return Single.zip((SingleSource) syncBatch.apply(it), (SingleSource) syncWriteBack.apply(it), (left, right) -> selectFirst((List) left, (List) right));
    }

    /**
     * A response that already has alerts, such as the unavailable alert from handleError, is
     * returned as is; otherwise the reducer adds the queued alert and the refreshed item.
     */
    private static AlertResponse passIfAlerts(Function refreshAlertResponseReducer, AlertResponse it) throws Throwable {
        return it.getAlerts().size() > 0 ? it : (AlertResponse)refreshAlertResponseReducer.apply(it);
    }

    /**
     * Fire and forget on the Schedulers.io() scheduler; success and failure are only logged.
     */
    @SuppressLint("CheckResult")
    public void drain() {
        // Deletes every queued write-back action on Schedulers.io(); nothing is returned, so
        // callers cannot wait for or cancel it.
        Completable.fromAction(syncService::deleteAll)
                .subscribeOn(Schedulers.io())
                .subscribe(OfflineRefreshController::logClearedActions, timber.log.Timber::e);
    }

    /**
     * Only the first result is used; an empty list becomes an error.
     */
    private static AlertResponse firstAlert(List it) throws Throwable {
        if (it.isEmpty()) {
            throw new Throwable("Sync writeBackAction failed. Invalid response");
        } else {
            return (AlertResponse)it.get(0);
        }
    }

    /**
     * Forwards the state value to NetworkClient as given.
     */
    public void setSyncState(final int state) {
        dataService.setSyncState(state);
    }

    public Single<Integer> pendingCount() {
        return syncService.count();
    }

    public LiveData<List<WriteBackAction2>> observeQueue() {
        return syncService.observeAll();
    }

    /**
     * Mutates the loaded action in place: sets new parameter data, sets a form built from the
     * converted values, and replaces the stored raw parameter list.
     */
    private static WriteBackAction2 applyParameters(ParameterData parameterData, List converted, List updatedParams, WriteBackAction2 writeBackAction) throws Throwable {
        writeBackAction.postWriteBackActionBody.setParameterData(parameterData);
        writeBackAction.postWriteBackActionBody.setForm(new SubmittedForm(converted, null));
        writeBackAction.paramValueList = updatedParams;
        return writeBackAction;
    }

    private Maybe<DocumentEntity> writeBackDocument(PostWriteBackActionBody writeBackBody, DocumentEntity alpFeedEntity, ActionMetadataModel actionMetadata) {
        String documentId = alpFeedEntity.getDocumentId();
        return actionProcessor.executeWriteBack(alpFeedEntity.getData(), actionMetadata, writeBackBody)
                .map((updatedService)->appendScriptName(alpFeedEntity, updatedService))
                .onErrorResumeNext((e)->fallBackToOriginal(documentId, alpFeedEntity, e));
    }

    public Single<AlertResponse> refreshRecords(final int writeBackActionId, final List<? extends ParamValue<?>> updatedParams, final ParameterData parameterData) {
        // Conversion runs at call time, before anything is subscribed.
        final List converted = listRefresher.convertAll(updatedParams);

        return syncService.findById(writeBackActionId)
                .map(writeBackAction -> applyParameters(parameterData, converted, updatedParams, writeBackAction))
                .doOnSuccess(syncService::insert)
                .flatMap(dataService::syncWriteBackAction)
                .map(results -> firstAlert(results));
    }

    public Completable getOfflineState() {
        return dataService.getOfflineState();
    }

    /**
     *
     * @param documentId - id of document we are targeting for refresh
     * @param updatedParams - updated list of analytic params to be used for refresh
     * @param actionMetadata - metadata of the action we are executing
     */
    public Single<Pair<AlertResponse, List<String>>> refreshWithParams(final String documentId,
                                                                          final List<? extends ParamValue<?>> updatedParams,
                                                                          final String targetReportId,
                                                                          final ActionMetadataModel actionMetadata,
                                                                          List<? extends ParamValue<?>> originalParams,
                                                                          ParameterData parameterData,
                                                                          Redirection redirection,
                                                                          ParameterDocumentProperties parameterDocumentProperties,
                                                                          String oldQueryString) {

        // Deferred so the body is built once per subscription, not when this method is called.
        final Single offlineWriteBackObs = Single.defer(() -> executeOffline(actionMetadata, parameterData, documentId, updatedParams, targetReportId, originalParams, oldQueryString));

        FullDocumentNetworkModel embeddedParameterDocument = parameterDocumentProperties != null ?
                parameterDocumentProperties.getEmbeddedParameterDocument() : null;
        // These raw Function and Callable values only capture arguments; nothing runs until the
        // chosen chain is subscribed.
        Function queueWriteBack = it->queueWriteBack(actionMetadata, originalParams, redirection, embeddedParameterDocument, (PostWriteBackActionBody) it);
        Function syncWriteBack = it->syncWriteBack(actionMetadata, (PostWriteBackActionBody) it);
        Function syncBatch = it->syncBatch(actionMetadata, (PostWriteBackActionBody) it);
        Function refreshAlertResponseReducer = it->buildRefreshAlert(targetReportId, documentId, (AlertResponse) it);
        Function maybeRefreshDocument = it->passIfAlerts(refreshAlertResponseReducer, (AlertResponse) it);
        // Reuses the same reducer as the V2 path, so both paths produce the queued alert and the
        // refreshed item.
        Callable refreshDocument = ()->refreshDocument(documentId, refreshAlertResponseReducer);
        Function pairResult = it->pairResult(refreshDocument, (List) it);
        Function zipWriteBack = it->zipWriteBack(syncBatch, syncWriteBack, (PostWriteBackActionBody) it);

        // After handleError, an empty Maybe makes toSingle fail with NoSuchElementException.
        if(versionProvider.get() == ApiVersion.V2) {
            return documentService.executeAction(actionMetadata, originalParams, redirection, embeddedParameterDocument, (Single<OfflinePostWriteBackActionBody>) offlineWriteBackObs)
                    .onErrorResumeNext(this::handleError)
                    .toSingle()
                    .map(maybeRefreshDocument)
                    .map(it -> wrapPair((AlertResponse) it));
        } else {
            // Order: build the body, store the queue record, rerun the scripts on documents and
            // feeds, then reload the document and pair it with the changed document ids.
            return offlineWriteBackObs.flatMap(queueWriteBack).flatMap(zipWriteBack).map(pairResult);
        }
    }
}
