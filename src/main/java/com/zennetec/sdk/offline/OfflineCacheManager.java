/*
 * Drives the SDK's offline cache. A full download asks the server to generate a cache, or reuses a
 * given result token, and polls for the result. It hands the payload to the payload processor,
 * inflates pending documents, clears placeholders and temporary data, and then runs the offline
 * scripts. Progress and failures are published as OfflineSyncState values through the sync status
 * repository, and loadCache reads that state to refuse a second load. Incremental fetches,
 * background polling and the refresh reminder are started or stopped from stored preferences and
 * server settings. Other members read cached feeds, applications, sections and documents from the
 * database through Gson.
 */
package com.zennetec.sdk.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArraySet;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.bodies.OfflineDailyCountersRequestBody;
import com.zennetec.sdk.rest.bodies.QueryParameters;
import com.zennetec.sdk.rest.bodies.TimeSpanCondition;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.DailyItemsCountsResponse;
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.scripts.ScriptEnvironmentType;
import com.zennetec.sdk.scripts.ScriptRepository;
import com.zennetec.sdk.utils.TimeSource;

import okhttp3.ResponseBody;

import entities.AlpFeedEntity;
import entities.ApplicationListEntity;
import entities.DocumentEntity;
import entities.ItemSectionFeedEntity;
import entities.OfflineUserClientEntity;
import entities.WriteBackAction2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.keyval.KeyValRepository;

import app.network.ApiVersion;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.schedule.ScheduleCache;

import app.offline.sync.OfflineWriteBackSyncer;

public class OfflineCacheManager {
    /**
     * Sentinel used both for a stored refresh-needed date that is not set and for a computed
     * reminder offset meaning that no reminder should be scheduled.
     */
    public static final Long NO_REMINDER_OFFSET = -1L;
    private final RestClient remoteRepository;
    private final OfflineDatabase database;
    private final OfflinePreferences cachePrefs;
    private final Gson gson;
    private final AttachmentDownloader attachmentDownloader;
    private final ConnectivityChecker appFlow;
    private final ScriptRepository scriptRunner;
    private final Context appContext;
    private final EnvironmentManager userSession;
    private final OfflinePreferences2 deviceInfo;
    private final ScheduleCache scheduleProvider;
    private final TimeSource clock;
    private final OfflineEntityFileStore attachmentCleaner;
    private final OfflineEntityPlaceholderResolver stateNotifier;
    private final RefreshJobScheduler reminderScheduler;
    private final ServerPropertiesStore settings;
    private final javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider;
    private final OfflinePayloadProcessor payloadHandler;
    private final OfflineSyncStatusRepository cacheState;
    private final OfflineCachedDateInfoManager timeSource;
    private final DisposableRegistry disposables;
    private final DataAdapter apiClient;
    private final javax.inject.Provider<ApiVersion> apiVersionProvider;
    private final javax.inject.Provider<KeyValRepository> clearListenerProvider;
    private final OfflineDocumentDataInflater loader;
    private final DocumentScriptService scriptsRepository;
    private final OfflineWriteBackSyncer writeBackRepository;
    private final OfflineDatabaseFiles networkStatus;
    private final BackgroundPollController offlineSyncer;
    /**
     * Set while an incremental fetch runs and reset by its success and error handlers;
     * fetchIncremental returns early while it is true.
     */
    private boolean fetchInProgress;
    /**
     * True from the start of loadCache until its chain terminates (doFinally) or a load failure is
     * handled; it blocks incremental fetches and tells resumeSync whether an in-progress state
     * still has a running load behind it.
     */
    private boolean cacheLoading;

    @javax.inject.Inject
    @SuppressLint("CheckResult")
    public OfflineCacheManager(
            RestClient remoteRepository,
            OfflineDatabase database,
            OfflinePreferences cachePrefs,
            Gson gson,
            AttachmentDownloader attachmentDownloader,
            ConnectivityChecker appFlow,
            ScriptRepository scriptRunner,
            Context appContext,
            EnvironmentManager userSession,
            OfflinePreferences2 deviceInfo,
            ScheduleCache scheduleProvider,
            TimeSource clock,
            OfflineEntityFileStore attachmentCleaner,
            OfflineEntityPlaceholderResolver stateNotifier,
            RefreshJobScheduler reminderScheduler,
            ServerPropertiesStore settings,
            javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
            BackgroundPollController offlineSyncer,
            OfflineSyncStatusRepository cacheState,
            OfflinePayloadProcessor payloadHandler,
            OfflineCachedDateInfoManager timeSource,
            DisposableRegistry disposables,
            DataAdapter apiClient,
            javax.inject.Provider<ApiVersion> apiVersionProvider,
            javax.inject.Provider<KeyValRepository> clearListenerProvider,
            DocumentScriptService scriptsRepository,
            OfflineWriteBackSyncer writeBackRepository,
            OfflineDatabaseFiles networkStatus,
            OfflineDocumentDataInflater loader) {
        this.remoteRepository = remoteRepository;
        this.database = database;
        this.cachePrefs = cachePrefs;
        this.gson = gson;
        this.attachmentDownloader = attachmentDownloader;
        this.appFlow = appFlow;
        this.scriptRunner = scriptRunner;
        // Keeps the application context rather than the one passed in, so this long-lived manager
        // holds no reference to a shorter-lived context such as an activity.
        this.appContext = appContext.getApplicationContext();
        this.userSession = userSession;
        this.deviceInfo = deviceInfo;
        this.scheduleProvider = scheduleProvider;
        this.clock = clock;
        this.attachmentCleaner = attachmentCleaner;
        this.stateNotifier = stateNotifier;
        this.reminderScheduler = reminderScheduler;
        this.settings = settings;
        this.analyticsProvider = analyticsProvider;
        this.cacheState = cacheState;
        this.payloadHandler = payloadHandler;
        this.timeSource = timeSource;
        this.offlineSyncer = offlineSyncer;
        this.disposables = disposables;
        this.apiClient = apiClient;
        this.apiVersionProvider = apiVersionProvider;
        this.clearListenerProvider = clearListenerProvider;
        this.scriptsRepository = scriptsRepository;
        this.writeBackRepository = writeBackRepository;
        this.networkStatus = networkStatus;
        this.loader = loader;
        // The script pipeline is subscribed at construction, so offline scripts run for values the
        // connectivity source emits independently of any cache load; failures are completed inside
        // the pipeline, so the error consumer here only logs.
        startScriptPipeline()
                .subscribe(() -> noOp(), timber.log.Timber::e);
        // Incremental sync starts right away only when the offline cache is ready and the server setting enables it.
        if (networkStatus.isOfflineCacheReady() && settings.isIncrementalOfflineEnabled()) {
            offlineSyncer.startPolling();
        }
    }

    static class OfflineLoadException extends IOException {
    }

    private static void logScheduleLoadError(Throwable throwable) throws Throwable {
        timber.log.Timber.e("Offline scheduling info load error: %s", throwable.getMessage());
    }

    /**
     * Logs, releases the in-progress guard and publishes an incremental fetch failure; as a
     * doOnError it runs before the subscriber's own error handler does the same.
     */
    private void onIncrementalFetchError(Throwable throwable) throws Throwable {
        timber.log.Timber.e("Error fetching incremental payload " + throwable.getMessage());
        fetchInProgress = false;
        cacheState.setSyncState(new OfflineSyncState.Failure.IncrementalCacheFetchFailed(throwable));
    }

    /**
     * Processes the payload on the io thread and only then clears the guard, so a new fetch cannot
     * start while a payload is still being applied.
     */
    private void onIncrementalPayloadReceived(ResponseBody responseBody) throws Throwable {
        payloadHandler.processIncrementalPayload(responseBody);
        fetchInProgress = false;
    }

    /**
     * Publishes AwaitingCacheGeneration; loadCache posts this state once before building its chain
     * and again here, after pending data is cleared.
     */
    private void postLoadingState(boolean incremental) throws Throwable {
        cacheState.setSyncState(
                new OfflineSyncState.SyncInProgress.AwaitingCacheGeneration(incremental));
    }

    private void onIncrementalHandleError(Throwable throwable) throws Throwable {
        timber.log.Timber.e("error handling inc payload response " + throwable.getMessage());
        cacheState.setSyncState(new OfflineSyncState.Failure.IncrementalCacheFetchFailed(throwable));
        fetchInProgress = false;
    }

    /**
     * A generate response without a result token fails the chain, which then ends in
     * onCacheLoadError; otherwise the token is polled and the response's attachments are saved
     * afterwards.
     */
    private CompletableSource handleGenerateResponse(boolean hardSync, OfflineGenerateResponse resp) throws Throwable {
        String token = resp.getResultToken();
        if (token == null) {
            return Completable.error(new Throwable("Null generate token"));
        }
        return generateAndAttach(hardSync, token, resp.getAttachments());
    }

    /**
     * Re-reads the feed by its alp id and pairs that id with the AlpFeeds parsed from its JSON.
     */
    private Pair<String, AlpFeeds> toAlpFeedPair(AlpFeedEntity entity) throws Throwable {
        return new Pair<>(entity.getAlpId(), getAlpFeedByKey(entity.getAlpId()));
    }

    /**
     * Request data for a cache download: pendingIds and failedIds start as empty sets, while the
     * other fields stay null until assigned.
     */
    public static class CacheRequestData {
        Set<String> pendingIds = new ArraySet<>();
        Set<String> failedIds = new ArraySet<>();

        List<AttachmentActivityModel> attachments;
        String token;
        List<String> itemIds;
        Long startTime;
        Long endTime;
        Long lastSyncTime;
    }

    private static <T> Iterable<T> toIterable(List<T> list) throws Throwable {
        return list;
    }

    private void rescheduleAfterPayload() throws Throwable {
        rescheduleReminder(true);
    }

    /**
     * Passes rescheduleAfterPayload as the callback, so once the processor has handled the
     * document payload, the refresh reminder is rescheduled.
     */
    private CompletableSource handleIncrementalPayload(boolean hardSync, ResponseBody responseBody) throws Throwable {
        return payloadHandler.processDocumentResponse(responseBody, hardSync, () -> this.rescheduleAfterPayload());
    }

    private String readStoredString(String s) throws Exception {
        return database.getDao().getDocument(s, false);
    }

    /**
     * Runs on the io scheduler without being awaited: errors are only logged, and the caller goes
     * on before the pending data is gone.
     */
    private void clearPendingDataAsync() {
        Completable.fromAction(database::clearPending)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> logPendingCleared(), timber.log.Timber::e);
    }

    private String readStoredJson(String s) throws Exception {
        return database.getDao().getDocument(s, false);
    }

    /**
     * With API version V2 the group conversion call receives s3, s and s2 in that order;
     * fetchJsonAsync passes (token, sysId, rawJson), so the call gets rawJson, token and sysId.
     */
    private SingleSource buildWriteBackRequest(String s, String s2, String s3) throws Throwable {
        if (apiVersionProvider.get() == ApiVersion.V2) {
            return apiClient.convertGroupsOffline(s3, s, s2);
        }
        return null;
    }

    private static <T> Iterable<T> toIterableItems(List<T> list) throws Throwable {
        return list;
    }

    private String readStoredText(String s) throws Exception {
        return database.getDao().getDocument(s, false);
    }

    private static DocumentEntity newSectionPair(String itemId, String json) throws Throwable {
        return new DocumentEntity(itemId, json, false);
    }

    /**
     * The id becomes the key of the rebuilt DocumentEntity; when no document is stored,
     * Maybe.fromCallable completes empty and the id is skipped.
     */
    private MaybeSource<DocumentEntity> loadPendingItem(String id) throws Throwable {
        return Maybe.fromCallable(() -> readStoredText(id))
                .map(json -> newSectionPair(id, json));
    }

    /**
     * Fails at once when there are no user preferences; otherwise it fetches the agent schedule
     * for the user's sys id, stores it in the schedule cache and discards the value.
     */
    private Completable loadCurrentUser() {
        UserRepo userRepo = userSession.getPreferences();
        if (userRepo == null) {
            return Completable.error(new Throwable("Null UserRepository"));
        }
        return remoteRepository.fetchAgentSchedule(userRepo.getUserSysId())
                .doOnSuccess(scheduleProvider::storeSchedules)
                .ignoreElement();
    }

    private CompletableSource runOfflineScript(String scriptContent) throws Throwable {
        return scriptRunner.executeScripts(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS, scriptContent, null);
    }

    /**
     * A non-null token skips the generate request and polls that token directly with no attachment
     * list, so no attachment step runs; a null token first asks the server to generate a cache of
     * the given type.
     */
    private Completable fetchCacheOrToken(boolean hardSync, String token, OfflineCacheRequestType type) {
        if (token != null) {
            return generateAndAttach(hardSync, token, null);
        }
        return remoteRepository.generateOfflineCache(type)
                .flatMapCompletable(resp -> handleGenerateResponse(hardSync, resp));
    }

    /**
     * Runs after pending documents are inflated: entity placeholders are replaced first, then the
     * entity file store and the pending database data are cleared.
     */
    private void releaseOfflineResources() throws Throwable {
        stateNotifier.replaceEntityPlaceholders();
        attachmentCleaner.clearAll();
        database.discardPending();
    }

    private void clearLoadingFlag() throws Throwable {
        cacheLoading = false;
    }

    /**
     * Runs on the main thread after the whole load chain completes. It reports analytics, marks
     * the download complete, goes Idle and calls back. Only then does it start incremental
     * polling, when the server enables it.
     */
    private void onCacheLoaded(Action callback) throws Throwable {
        timber.log.Timber.d("Cache loaded successfully");
        notifyCacheUpdated();

        cachePrefs.setCacheDownloadComplete(true);
        cacheState.setSyncState(OfflineSyncState.Idle.INSTANCE);
        callback.run();
        if (settings.isIncrementalOfflineEnabled()) {
            offlineSyncer.startPolling();
        }
    }

    /**
     * handleLoadFailure clears the registry, publishes GeneralFailure and clears pending data
     * before the optional consumer is told; with a null consumer the failure is only logged and
     * published.
     */
    private void onCacheLoadError(Consumer<Throwable> consumer, Throwable throwable)
            throws Throwable {
        timber.log.Timber.e(throwable, "Error loading cache");
        handleLoadFailure(throwable);
        if (consumer != null) {
            consumer.accept(throwable);
        }
    }

    private static void noOp() throws Throwable {
    }

    /**
     * A null or empty list completes at once. Otherwise old attachments are removed and the given
     * ones saved on io; onErrorComplete makes an attachment failure end this step normally, so it
     * never fails the cache load.
     */
    private  Completable buildAttachmentUpload(List<AttachmentActivityModel> models){
        if (models != null && !models.isEmpty()) {
            return attachmentDownloader.removeOld(models)
                    .andThen(Completable.fromObservable(payloadHandler.saveOfflineAttachments(models)))
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io());
        } else {
            return Completable.complete();
        }
    }

    private void saveAlpFeed(AlpFeedEntity feedData) throws Throwable {
        timber.log.Timber.d("Updating alp feed %s", feedData.getAlpId());
        database.getDao().insertAlpFeed(feedData);
    }

    /**
     * Polls the rest client for the token's result with fixed arguments and hands each returned
     * body to the document handler; downloadAttachments is passed on as the hardSync flag.
     */
    private Completable pollOfflineStatus(boolean downloadAttachments, String resultToken) {
        return this.remoteRepository.pollOfflineCacheResult(resultToken, 100, 3)
                .flatMapCompletable(responseBody -> this.handleIncrementalPayload(downloadAttachments, responseBody))
                .subscribeOn(Schedulers.io());
    }

    private void storeValue(String key, String value) throws Throwable {
        database.getDao().insertDocument(new DocumentEntity(key, value, false));
    }

    /**
     * Publishes Idle only when the offline cache is ready; otherwise the current state is left as
     * it is.
     */
    private void notifyIfReady() {
        if (networkStatus.isOfflineCacheReady()) {
            cacheState.setSyncState(OfflineSyncState.Idle.INSTANCE);
        }
    }

    /**
     * Attachments are saved strictly after the polled payload is processed, because concatWith
     * subscribes to the upload only once polling completes.
     */
    private Completable generateAndAttach(boolean downloadAttachments, String token, List<AttachmentActivityModel> attachmentList) {
        return pollOfflineStatus(downloadAttachments, token)
                .concatWith(buildAttachmentUpload(attachmentList));
    }

    private static void logPendingCleared() throws Throwable {
        timber.log.Timber.d("Pending data cleared");
    }

    /**
     * Once the schedule is stored, the reminder is rescheduled from it and the session's
     * onForeground is called.
     */
    private void onScheduleLoaded() throws Throwable {
        timber.log.Timber.d("Offline scheduling info load complete");
        rescheduleReminder(true);
        userSession.onForeground();
    }

    /**
     * Clears cacheLoading, disposes every registered subscription (including a running load) and
     * publishes the error. A null throwable, which loadCache passes before a new load, publishes
     * Unset instead.
     */
    public void handleLoadFailure(Throwable throwable) {
        cacheLoading = false;
        disposables.clear();
        postError(throwable);
    }

    public boolean isFetchInProgress() {
        return fetchInProgress;
    }

    public Completable clearOffline() {
        return clearOfflineCache(true);
    }

    /**
     * Resets the database caches with the given flag and removes unreferenced attachments on io.
     * Only on success are the preferences, reminder, errors, polling, key-value store and
     * attachment storage cleared, while doFinally publishes Unset after either outcome.
     */
    @SuppressLint("CheckResult")
    public Completable clearOfflineCache(boolean enable) {
        return Completable.fromAction(() -> setOfflineEnabled(enable))
                .andThen(attachmentDownloader.removeUnreferenced())
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> clearOfflineData())
                .doOnError(timber.log.Timber::e)
                .doFinally(() -> postIdle());
    }

    public void clearCacheState() {
        cacheState.clearSyncErrors();
    }

    public void clearOfflineStore() {
        attachmentDownloader.clearStorage();
    }

    public boolean isOnline() {
        return networkStatus.isOfflineCacheReady();
    }

    public Completable fetchUserInfo() {
        return remoteRepository.fetchUserInfo();
    }

    public void loadUserAndSchedule() {
        loadCurrentUser()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> onScheduleLoaded(), throwable -> logScheduleLoadError(throwable));
    }

    public void refreshIfEnabled() {
        if (shouldRefresh()) {
            loadUserAndSchedule();
        }
    }

    /**
     * Returns early while a fetch or a full load runs. Otherwise it asks for changes since the
     * stored last request timestamp for the stored cache result id; clearOfflineData resets both,
     * the timestamp to 0.
     */
    public void fetchIncremental() {
        if (fetchInProgress  || cacheLoading) {
            timber.log.Timber.d("cache fetch already in progress");
            return;
        }
        fetchInProgress = true;
        long timestamp = cachePrefs.getLastRequestTimestamp();
        remoteRepository.fetchIncrementalPayload(cachePrefs.getCacheResultId(), timestamp)
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> onIncrementalFetchError(throwable))
                .subscribe(responseBody -> onIncrementalPayloadReceived(responseBody),
                        throwable -> onIncrementalHandleError(throwable));
    }

    /**
     * Each entity is looked up again by its alp id, so every emitted pair costs a second database
     * read.
     */
    public Flowable<Pair<String, AlpFeeds>> getAlpFeeds() {
        return getAllAlpFeeds()
                .map(entity -> toAlpFeedPair(entity));
    }

    public Flowable<AlpFeedEntity> getAllAlpFeeds() {
        return database.getDao().getAlpFeeds(false)
                .flattenAsFlowable(list -> toIterable(list));
    }

    /**
     * Returns null when no feed is stored under the key.
     */
    public AlpFeeds getAlpFeedByKey(String feedKey) {
        AlpFeedEntity feedEntity = database.getDao().getAlpFeed(feedKey, false);
        if (feedEntity != null) {
            return gson.fromJson(feedEntity.getAlpJson(), AlpFeeds.class);
        } else {
            return null;
        }
    }

    /**
     * Returns an empty list when no application list is stored; otherwise it returns the list
     * parsed from the stored JSON.
     */
    public List<ApplicationModel> getApplications() {
        List<ApplicationModel> apps = new ArrayList<>();
        ApplicationListEntity entity = database.getDao().getApplicationList();
        if (entity != null) {
            apps = gson.fromJson(entity.getJson(), new TypeToken<List<ApplicationModel>>() {
            }.getType());
        }
        return apps;
    }

    public Date getServerDate() {
        return timeSource.getCacheTimes().getCacheExpirationDate();
    }


    /**
     * Ignores the call while the published state is SyncInProgress. Otherwise
     * handleLoadFailure(null) disposes earlier subscriptions and posts Unset before
     * AwaitingCacheGeneration is posted. The chain then runs in order on io: clear pending data,
     * post the loading state again, fetch or poll the cache, inflate pending documents, release
     * temporary resources and run the script pipeline. The pipeline must complete before
     * onCacheLoaded runs on the main thread. cacheLoading is cleared in doFinally, and the
     * disposable is registered so handleLoadFailure can cancel it.
     */
    @SuppressLint("CheckResult")
    public void loadCache(Action callback, Consumer<Throwable> consumer, boolean useCache, String token, OfflineCacheRequestType type) {
        if (cacheState.getSyncState().getValue() instanceof OfflineSyncState.SyncInProgress) {
            timber.log.Timber.d("Already loading offline cache - not trying again");
            return;
        }
        handleLoadFailure(null);
        cacheState.setSyncState(new OfflineSyncState.SyncInProgress.AwaitingCacheGeneration(useCache));
        timber.log.Timber.d("Loading cache");
        cacheLoading = true;
        // useCache travels down to the payload processor as the hardSync flag and also marks the
        // AwaitingCacheGeneration state as incremental.
        Disposable disposable = Completable.fromAction(database::clearPending)
                .doOnComplete(() -> postLoadingState(useCache))
                .andThen(fetchCacheOrToken(useCache, token, type))
                .andThen(loader.inflatePendingDocumentsCompletable())
                .andThen(Completable.fromAction(()->releaseOfflineResources()))
                .andThen(startScriptPipeline())
                .doFinally(() -> clearLoadingFlag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(disposables::clear)
                .subscribe(() -> onCacheLoaded(callback), error -> onCacheLoadError(consumer, error));
        disposables.add(disposable);
    }

    /** The offline settings this manager works with. */
    /** The agent schedule this manager stores from the offline download. */
    public ScheduleCache getScheduleCache() {
        return scheduleProvider;
    }

    public OfflinePreferences2 getOfflinePreferences() {
        return deviceInfo;
    }

    /**
     * Sum of the database size and the storage used by attachments.
     */
    public long getCacheSize() {
        return networkStatus.getDatabaseSize(appContext) + attachmentDownloader.getUsedSize();
    }

    public Date getLastSyncDate() {
        return timeSource.getCacheTimes().getCachedDate();
    }

    /**
     * Publishes Idle when the cache is ready, applies the current scheduled-download setting to
     * the reminder, and applies it again on every change of server settings.
     */
    @SuppressLint("CheckResult")
    public void startOfflineLoad() {
       notifyIfReady();
        rescheduleReminder(settings.isScheduledDownloadEnabled());
        settings.observeChanges()
                .subscribe(changedKeys -> onSettingsChanged(changedKeys),timber.log.Timber::e);
    }

    /**
     * A missing document gives an empty Maybe rather than an error.
     */
    Maybe<String> readStringAsync(String id) {
        return Maybe.fromCallable(() -> readStoredString(id));
    }

    public List<Exception> getErrors() {
        return cacheState.getSyncErrorsView();
    }

    /**
     * The body carries the device's default time zone id next to the caller's offset string, plus
     * a time span built from the two timestamps; the counts come from the document script service.
     */
    public Single<DailyItemsCountsResponse> fetchDailyCounters(String metadataKey, JsonElement itemId, ParameterData filters, long startTimestamp, long endTimestamp, String timezoneOffset) {
        OfflineDailyCountersRequestBody body = new OfflineDailyCountersRequestBody(TimeZone.getDefault().getID(), metadataKey, itemId, filters, new QueryParameters(new TimeSpanCondition(startTimestamp, endTimestamp)), timezoneOffset);

        return scriptsRepository.getDailyItemsCounts(body);
    }

    public Long getLastSyncTime() {
        return cachePrefs.getLastRequestTimestamp();
    }

    public void resetSync() {
        cachePrefs.clear();
    }

    public int getReminderOffsetMinutes() {
        long minutes = settings.getPollingIntervalInMinutes();
        // minutes to seconds
        return (int) (minutes * 60);
    }

    public void setSyncFlag(boolean sync) {
        cachePrefs.setCacheStale(sync);
    }

    /**
     * The stored JSON must have at least two characters, or substring throws. Its outer braces are
     * removed and the members are spliced in after SectionId: for section S1 and stored {"A":1}
     * the parsed text is { "ItemFeeds": [{"SectionId": "S1","A":1}]}. A stored {} leaves nothing
     * between the braces and returns null.
     */
    public GetItemSectionsItemsResponse getItemSections(String sectionId) {
        ItemSectionFeedEntity sectionEntity = database.getDao().getItemSectionFeed(sectionId);
        if (sectionEntity != null) {
            String json = sectionEntity.getJson();
            // strip the enclosing braces so the items can be merged into a single feed object
            String items = json.substring(1, json.length() - 1);
            if (items.isEmpty()) {
                return null;
            }
            String fullJson = "{ \"ItemFeeds\": [{\"SectionId\": \"" + sectionId + "\"," + items + "}]}";
            JsonElement jsonElement = JsonParser.parseString(fullJson);
            return apiClient.convertSectionInitialize(jsonElement);
        } else {
            return null;
        }
    }

    public   boolean canSync() {
        return networkStatus.isOfflineCacheReady() && !userSession.isStartupComplete() && settings.isIncrementalOfflineEnabled();
    }

    public  Single<OfflineWriteBackActionsSynchronizeResponse> writeBackActions(List<WriteBackAction2>list){
        return writeBackRepository.synchronize(list);
    }

    public  MimeContentInfo  getAttachment(String s){
        return attachmentDownloader.openAttachment(s);
    }

    Completable saveAlpFeedAsync(AlpFeedEntity itemFeedData) {
        return Completable.fromAction(()->saveAlpFeed(itemFeedData));
    }

    /**
     * Single.fromCallable fails on a null result, so a missing document fails the Single;
     * otherwise the raw JSON, token and sys id go to buildWriteBackRequest in its (token, sysId,
     * json) order.
     */
    public Single<JsonElement> fetchJsonAsync(String entityId, String  token, String  sysId) {
        return  Single.fromCallable( () -> readStoredJson(entityId))
                .flatMap( rawJson -> buildWriteBackRequest(token,sysId,rawJson));
    }

    Completable storeValueAsync(String key, String value) {
          return Completable.fromAction(()->storeValue(key,value));
    }

    /**
     * The background service came back for a sync it had running: a load still running here
     * carries on and its states reach the observers; an in-progress state that no load backs any
     * more (the process was restarted) ends as idle, so the service can stop.
     */
    public void resumeSync() {
        if (!cacheLoading && getCurrentState() instanceof OfflineSyncState.SyncInProgress) {
            cacheState.setSyncState(OfflineSyncState.Idle.INSTANCE);
        }
    }

    public OfflineSyncState getCurrentState() {
        return cacheState.getSyncState().getValue();
    }

    /**
     * Every call cancels the current refresh job first, so passing false only cancels. With true
     * and scheduled download on, a job is scheduled at the computed offset unless that offset is
     * NO_REMINDER_OFFSET; the strategy is 2 when background downloads are limited to Wi-Fi, else
     * 1.
     */
    public void rescheduleReminder(boolean b) {
        reminderScheduler.cancelRefreshJob();
        if (b && settings.isScheduledDownloadEnabled()) {
            long offset = computeReminderOffset();
            if (offset == NO_REMINDER_OFFSET) {
                return;
            }
            int strategy = deviceInfo.isBackgroundDownloadOverWifiOnly() ? 2 : 1;
            long now = clock.now();
            reminderScheduler.scheduleRefreshJob(appContext, strategy, offset, now);
        }
    }

    /** Whether the refresh of the cache is scheduled here: the server's scheduled download is on. */
    public boolean handlesCacheExpiry() {
        return settings.isScheduledDownloadEnabled();
    }

    /** Schedules the reminder that refreshes the cache when it expires. */
    public void scheduleCacheExpiry() {
        rescheduleReminder(true);
    }

    /** Starts the incremental sync when the offline cache is ready and the server enables it. */
    public void scheduleSync() {
        if (networkStatus.isOfflineCacheReady() && settings.isIncrementalOfflineEnabled()) {
            offlineSyncer.startPolling();
        }
    }

    /**
     * The app went offline or online: offline, the incremental sync stops polling the instance;
     * online, it starts again when the offline cache is ready and the server enables it.
     */
    public void setOfflineMode(boolean offline) {
        if (offline) {
            offlineSyncer.stopPolling();
        } else {
            scheduleSync();
        }
    }

    public LiveData<OfflineSyncState> getStateLiveData(){
        return cacheState.getSyncState();
    }

    /**
     * The server offset is in minutes: 15 gives 15 * 60000 = 900000 milliseconds.
     */
    public long getReminderOffsetMillis() {
        timber.log.Timber.i("got scheduled reminder offset from server = %s", settings.getScheduledDownloadReminderOffset());
        return settings.getScheduledDownloadReminderOffset() * 60000;
    }

    /**
     * concatMapMaybe handles the ids one at a time in list order; ids whose document is no longer
     * stored are skipped.
     */
    public Flowable<DocumentEntity>getPendingItems(){
        return database.getDao().getDocumentIds(false)
                .flattenAsFlowable(pendingIds-> toIterableItems(pendingIds))
                .concatMapMaybe(this::loadPendingItem);
    }

    /**
     * Returns null when no user client is stored.
     */
    public UserClientModel getCurrentUserModel() {
        OfflineUserClientEntity entity = database.getDao().getUserClient(false);
        if (entity != null) {
            return gson.fromJson(entity.getJson(), UserClientModel.class);
        }
        return null;
    }

    public  boolean isCacheLoaded(){
        return cacheState.hasSyncErrors();
    }

    /**
     * True only in demo mode with offline enabled and a current schedule; refreshIfEnabled then
     * reloads the user's schedule.
     */
    public boolean shouldRefresh() {
        return userSession.isDemoMode()
                && settings.isOfflineEnabled()
                && scheduleProvider.getCurrentSchedule() != null;
    }


    public boolean isSyncEnabled(){
        return  cachePrefs.isCacheStale();
    }

    private void setOfflineEnabled(boolean enabled) throws Throwable {
      database.resetCaches(enabled);
    }

    /**
     * Sets the stored result id to null and the last request timestamp to 0, so the next
     * incremental fetch asks from time zero; the key-value repository is cleared only when its
     * provider yields one.
     */
    private void clearOfflineData() throws Throwable {
       timber.log.Timber.i("Successfully cleared offline database and attachments");
        cachePrefs.setCacheDownloadComplete(false);
        cachePrefs.saveCacheResultId(null);
        cachePrefs.saveLastRequestTimestamp(0L);
        rescheduleReminder(false);
        cacheState.clearSyncErrors();
        offlineSyncer.stopPolling();
        KeyValRepository repository = this.clearListenerProvider.get();
        if (repository != null) {
            repository.clear();
        }
        clearOfflineStore();
    }

    private void postIdle() throws Throwable {
        cacheState.setSyncState(OfflineSyncState.Unset.INSTANCE);
    }

    /**
     * Pending data is cleared on every call, whether or not there is an error.
     */
    private void postError(Throwable error) {
        clearPendingDataAsync();
        if (error != null) {
            cacheState.setSyncState(new OfflineSyncState.Failure.GeneralFailure(error));
        }  else {
            cacheState.setSyncState(OfflineSyncState.Unset.INSTANCE);
        }
    }

    /**
     * Runs the OFFLINE_V1 scripts for each value the connectivity checker emits, possibly
     * overlapping, and onErrorComplete turns any failure into completion. A caller such as
     * loadCache goes on only after the observed source completes.
     */
    private Completable startScriptPipeline() {
        return appFlow.observe()
                .flatMapCompletable(this::runOfflineScript)
                .onErrorComplete()
                .doOnError(timber.log.Timber::e);
    }

    /**
     * The changed keys are not looked at; any change applies the scheduled-download setting again.
     */
    private void onSettingsChanged(ServerPropertiesStore.ChangedKeys keys) {
        rescheduleReminder(settings.isScheduledDownloadEnabled());
    }

    private void notifyCacheUpdated() {
        AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackEvent(AppseeAnalyticsTracker.Event.CACHE_UPDATED_SUCCESSFULLY.getKey());
        }
    }

    /**
     * Returns the sentinel when no refresh date is stored, when no schedule exists, or when the
     * schedule does not contain the date. Otherwise it returns the date minus now: a date of 10000
     * with now at 4000 gives 6000, and a date already past gives a negative offset.
     */
    private long computeReminderOffset() {
        long refreshNeededDate = cachePrefs.getRefreshNeededDate();
        AgentDailySchedule schedule = scheduleProvider.getCurrentSchedule();
        if (refreshNeededDate == NO_REMINDER_OFFSET || schedule == null) {
            return NO_REMINDER_OFFSET;
        } else {
            return schedule.contains(refreshNeededDate)
                    ? refreshNeededDate - clock.now()
                    : NO_REMINDER_OFFSET;
        }
    }
}
