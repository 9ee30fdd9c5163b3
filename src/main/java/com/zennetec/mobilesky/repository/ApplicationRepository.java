/*
 * Loads applications and server properties through a RestClient, or applications from the offline
 * cache when offline, and exposes the results as LiveData. loadApplicationsAndProperties drives
 * the flow. It fetches and applies server properties first and only logs their failure. It then
 * fetches applications, and cacheApplications indexes them by id, hands document and action
 * metadata to DocumentRepository and posts a list sorted by ordinal. Per-application LiveData from
 * observeApplication share those indexes, are refreshed on each load and are pruned once
 * unobserved, while statusLiveData moves from loading to success or error.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.FavoriteApplication;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;

import app.refresh.ConfigListener;

import app.res.OfflineModeManager;

import obrelia.ObreLiaConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.settings.ErrorReporter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.network2.ResultCallback;

import app.state2.State2;
import app.state2.StateFactory;

import javax.inject.Inject;
import javax.inject.Provider;
public class ApplicationRepository {

    private final AppDatabase database;

    private final EnvironmentManager restClientProvider;

    private final Provider<OfflineCacheManager> offlineStoreProvider;

    private final DocumentRepository documentRepository;

    private final ConfigListener configListener;

    private final ObreLiaConsumer serverPropertiesHelper;

    private final Provider<ServerPropertiesStore> serverPropertiesProvider;

    /**
     * Latest loaded applications keyed by id, cleared and refilled on each successful load, so an
     * app absent from a new load disappears; with duplicate ids the later model wins.
     */
    private final Map<String, ApplicationModel> applicationsById = new HashMap<>();

    /**
     * Reports from every folder of every loaded application keyed by report id; a report id
     * repeated across folders or apps keeps only the last one seen.
     */
    private final Map<String, ReportModel> reportsById = new HashMap<>();
    private final OfflineModeManager connectivityChecker;

    private final MutableLiveData<List<ApplicationModel>> applicationsLiveData = new MutableLiveData<>();

    /**
     * Entries are created by observeApplication; cacheApplications posts only into entries that
     * already exist, and entries without observers are dropped at the next prune.
     */
    private final Map<String, MutableLiveData<ApplicationModel>> applicationLiveDataById = new HashMap<>();

    /**
     * Set to loading when loadApplicationsAndProperties starts and to success or error once the
     * chain finishes on the main thread.
     */
    private final MutableLiveData<State2> statusLiveData = new MutableLiveData<State2>();

    private final LiveData<List<FavoriteApplication>> databaseApplicationsLiveData;

    @SuppressLint("CheckResult")
    @Inject
    public ApplicationRepository(
            AppDatabase database,
            EnvironmentManager restClientProvider,
            Provider<OfflineCacheManager> offlineStoreProvider,
            OfflineModeManager connectivityChecker,
            DocumentRepository documentRepository,
            Provider<ServerPropertiesStore> serverPropertiesProvider,
            ConfigListener configListener,
            ObreLiaConsumer serverPropertiesHelper
    ) {
        this.database = database;
        this.offlineStoreProvider = offlineStoreProvider;
        this.restClientProvider = restClientProvider;
        this.connectivityChecker = connectivityChecker;
        this.documentRepository = documentRepository;
        this.configListener = configListener;
        this.serverPropertiesHelper = serverPropertiesHelper;
        // The favorites query is made once here, and getDatabaseApplications returns this same
        // LiveData instance every time.
        databaseApplicationsLiveData = database.favoriteApplicationDao().getAll();

        this.serverPropertiesProvider = serverPropertiesProvider;

    }

    /**
     * Drops the per-application LiveData entries that no longer have observers.
     */
    private void removeUnobservedLiveData() {
        // Ids are gathered first and removed in a second pass because removing from the map while
        // iterating its entrySet would throw ConcurrentModificationException.
        List<String> appIdsToRemove = new ArrayList<>();
        for (Map.Entry<String, MutableLiveData<ApplicationModel>> liveDataById : applicationLiveDataById.entrySet()) {
            if (!liveDataById.getValue().hasObservers()) {
                appIdsToRemove.add(liveDataById.getKey());
            }
        }

        for (String appId : appIdsToRemove) {
            applicationLiveDataById.remove(appId);
        }
    }

    private void saveActionMetadata(ApplicationModel applicationModel) {
        for (ActionMetadataModel actionMetadata : applicationModel.getActionMetadataModels()) {
            documentRepository.cacheActionMetadata(actionMetadata);
        }
    }

    private void cacheApplications(List<ApplicationModel> applicationModels) {
        // Both indexes are emptied before refilling so they mirror exactly the list just loaded.
        applicationsById.clear();
        reportsById.clear();

        // Pruning first means only LiveData that still has observers receives the new model below.
        removeUnobservedLiveData();
        for (ApplicationModel applicationModel : applicationModels) {
            String applicationId = applicationModel.getId();
            applicationsById.put(applicationId, applicationModel);

            indexReports(applicationModel);
            saveDocumentMetadata(applicationModel);
            saveActionMetadata(applicationModel);

            MutableLiveData<ApplicationModel> applicationLiveData = applicationLiveDataById.get(applicationId);
            if (applicationLiveData != null) {
                // postValue rather than setValue because this runs inside doOnSuccess on the io
                // scheduler, off the main thread.
                applicationLiveData.postValue(applicationModel);
            }
        }

        // Built from the map values, so duplicate ids appear once; HashMap order is arbitrary,
        // hence the sort.
        List<ApplicationModel> applications = new ArrayList<>(applicationsById.values());

        // Ascending by ordinal: ordinals 3 and 1 give 3 - 1 = 2, so the app with ordinal 1 comes
        // first.
        Collections.sort(applications, (one, other) -> compareOrdinals(one, other));

        applicationsLiveData.postValue(applications);
    }

    private void saveDocumentMetadata(ApplicationModel applicationModel) {
        for (FolderModel folderModel : applicationModel.getFolderModels()) {
            for (ReportModel reportModel : folderModel.getReportModels()) {
                documentRepository.cacheDocumentMetadata(reportModel.getDocumentMetadataList());
            }
        }

    }

    private void indexReports(ApplicationModel applicationModel) {
        for (FolderModel folderModel : applicationModel.getFolderModels()) {
            for (ReportModel reportModel : folderModel.getReportModels()) {
                reportsById.put(reportModel.getId(), reportModel);
            }
        }
    }

    private Single<List<ApplicationModel>> fetchApplications(RestClient client) {
        Single<List<ApplicationModel>> applications;
        // Connectivity is checked when this Single is built, not when it is later subscribed.
        if (connectivityChecker.isOffline()) {
            // fromCallable defers the offline cache read until subscription, so it runs on the
            // caller's io scheduler.
            applications = Single.fromCallable(this::loadApplicationsFromOfflineStore);
        } else {
            applications = client
                    .getApplications()
                    .map(ApplicationsResponse::getApplicationModels);
        }

        // Offline and online results both pass through cacheApplications, so they are indexed and
        // published the same way.
        return applications
                .doOnSuccess(this::cacheApplications);
    }

    private Completable fetchServerProperties(RestClient client) {
        ServerPropertiesStore serverPropertiesStore = serverPropertiesProvider.get();
        // A missing store becomes a failing Completable; loadApplicationsAndProperties logs and
        // swallows that error, so applications still load.
        if (serverPropertiesStore == null) {
            return Completable.error(new Throwable("Unable to get the server properties repo"));
        }

        // Takes the system properties from the user client, applies their ObreLia part, then
        // completes once the store has synced them.
        return client
                .fetchUserClient(null)
                .map(UserClientModel::getSystemProperties)
                .doOnSuccess(this::applyObreLia)
                .flatMapCompletable(serverPropertiesStore::syncProperties);
    }

    private static int compareOrdinals(ApplicationModel one, ApplicationModel other) {
        return one.getOrdinal() - other.getOrdinal();
    }

    private void setFlag(String appId, boolean flag) throws Throwable {
        database.favoriteApplicationDao().setFavorite(appId, flag);
    }

    private List<ApplicationModel> loadApplicationsFromOfflineStore() throws Exception {
        return offlineStoreProvider
                .get()
                .getApplications();
    }

    private void applyObreLia(final ServerProperties serverProperties)
            throws Throwable {
        final ObreLiaEntity properties = serverProperties.getObreLia();

        // The config listener is notified before serverPropertiesHelper applies the same
        // properties.
        configListener.onConfigChanged(properties);

        serverPropertiesHelper.applyProperties(properties);
    }

    private void onApplicationsLoaded(
            ResultCallback<List<ApplicationModel>> callback,
            List<ApplicationModel> applications
    ) throws Throwable {
        // The callback is optional, and the status is updated whether or not one is given.
        if (callback != null) {
            callback.onResult(applications);
        }
        statusLiveData.setValue(StateFactory.success());
    }

    private void onLoadFailed(
            ResultCallback<List<ApplicationModel>> callback,
            Throwable e
    ) throws Throwable {
        if (callback != null) {
            // Failure reaches the callback as a null list, so callers must read null as an error.
            callback.onResult(null);
        }
        statusLiveData.setValue(StateFactory.error(e));
    }

    @SuppressLint("CheckResult")
    public void loadApplicationsAndProperties(final ResultCallback<List<ApplicationModel>> callback) {
        // setValue must run on the main thread, so this method has to be called from it.
        statusLiveData.setValue(StateFactory.loading());
        RestClient client = restClientProvider.getCurrentSync();
        // With no client nothing is fetched and the callback is never invoked.
        if (client == null) {
            Logger.error("Rest client is null in loadApplicationsAndProperties");
            return;
        }
        // Both sources are only assembled here; nothing runs until the subscribe below.
        Completable serverProperties = fetchServerProperties(client);
        Single<List<ApplicationModel>> applications = fetchApplications(client);

        // Properties run first, and their errors are logged and then turned into completion, so
        // applications are fetched either way; the work runs on io and results arrive on the main
        // thread.
        serverProperties
                .doOnError(Logger::error)
                .onErrorComplete()
                .andThen(applications)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<ApplicationModel> result) -> onApplicationsLoaded(callback, result), (Throwable e) -> onLoadFailed(callback, e));
    }

    @SuppressLint("CheckResult")
    public void setFlagAsync(String appId, boolean flag) {
        // Fire-and-forget write on the io scheduler; failures go to ErrorReporter and nothing is
        // returned to the caller.
        Completable
                .fromAction(() -> setFlag(appId, flag))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {}, ErrorReporter::report);
    }

    /**
     * Empties both indexes, publishes an empty list and forgets all per-application LiveData, so
     * earlier holders receive no further updates.
     */
    public void clearCache() {
        applicationsById.clear();
        reportsById.clear();

        List<ApplicationModel> applications = new ArrayList<>(applicationsById.values());
        applicationsLiveData.postValue(applications);

        applicationLiveDataById.clear();
    }

    /**
     * Reads the last loaded model synchronously; the result is null until a load has included this
     * id.
     */
    public ApplicationModel getApplication(final String applicationId) {
        return applicationsById.get(applicationId);
    }

    /**
     * A returned LiveData that is not observed before the next prune, here or in
     * cacheApplications, is dropped and gets no updates.
     */
    public LiveData<ApplicationModel> observeApplication(final String applicationId) {
        removeUnobservedLiveData();
        MutableLiveData<ApplicationModel> applicationLiveData = applicationLiveDataById.get(applicationId);
        if (applicationLiveData == null) {
            applicationLiveData = new MutableLiveData<>();
            // The first value is the cached model, or null if this id is not loaded yet, and
            // postValue delivers it later on the main thread.
            applicationLiveData.postValue(applicationsById.get(applicationId));
            applicationLiveDataById.put(applicationId, applicationLiveData);
        }
        return applicationLiveData;
    }

    public LiveData<List<ApplicationModel>> getApplications() {
        return applicationsLiveData;
    }

    public LiveData<List<FavoriteApplication>> getDatabaseApplications() {
        return databaseApplicationsLiveData;
    }

    public LiveData<State2> getStatus() {
        return statusLiveData;
    }
}
