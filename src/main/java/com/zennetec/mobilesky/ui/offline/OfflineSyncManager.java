/*
 * Moves the app from offline to online and syncs the outbox. A sync records a go-online analytics
 * event and switches the offline store online. If the outbox has items or sync is enabled, it
 * shows a progress dialog, retries every item and loads alerts to choose a result. Results reach
 * the UI through a single-event live data, and publishResult also clears the offline cache and
 * reports analytics. A failure anywhere in the chain puts the store online synchronously and
 * passes the error on. Provider values are fetched at each use, and a null usually skips a step or
 * gives a default.
 */
package com.zennetec.mobilesky.ui.offline;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.error.MobileScriptError;
import com.zennetec.sdk.rest.models.actions.AlertModel;

import app.res.OfflineModeManager;

import geolocation.UiEvent;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import app.settings.ErrorReporter;

import app.offline.capabilities.ServerCapabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineSyncManager {

  /**
   * Posted with postValue so background threads can publish; getResults hands the same instance to
   * observers, and each sync outcome lands here.
   */
  private final app.livedata.SingleLiveEvent2<OfflineSyncResult> resultLiveData = new app.livedata.SingleLiveEvent2<>();
  private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

  private final javax.inject.Provider<OutboxViewModel> outboxRepositoryProvider;
  private final io.reactivex.rxjava3.core.Scheduler connectivityState;
  private final javax.inject.Provider<OfflineCacheManager> offlineSettingsProvider;
  private final OfflineModeManager offlineStore;
  private final javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider;
  private final ServerCapabilities networkMonitor;
  private final javax.inject.Provider<UiEvent> cacheProvider;
  private final javax.inject.Provider<geolocation.CallbackHandler> connectionStateProvider;

  @javax.inject.Inject
  OfflineSyncManager(
      javax.inject.Provider<OutboxViewModel> outboxRepositoryProvider,
      io.reactivex.rxjava3.core.Scheduler connectivityState,
      javax.inject.Provider<OfflineCacheManager> offlineSettingsProvider,
      OfflineModeManager offlineStore,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      ServerCapabilities networkMonitor,
      javax.inject.Provider<UiEvent> cacheProvider,
      javax.inject.Provider<geolocation.CallbackHandler> connectionStateProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.connectivityState = connectivityState;
    this.offlineSettingsProvider = offlineSettingsProvider;
    this.offlineStore = offlineStore;
    this.analyticsProvider = analyticsProvider;
    this.networkMonitor = networkMonitor;
    this.cacheProvider = cacheProvider;
    this.connectionStateProvider = connectionStateProvider;
  }

  void dispose() {
    // clear() disposes held subscriptions but, unlike dispose(), leaves the container usable for
    // later additions.
    disposables.clear();
  }

  /**
   * A missing repository counts as an empty outbox, so hasPendingOutbox then reports false.
   */
  public Single<Integer> outboxCount() {
    OutboxViewModel outboxRepository = outboxRepositoryProvider.get();
    if (outboxRepository == null) {
      return Single.just(0);
    } else {
      return outboxRepository.countItems();
    }
  }

  public app.livedata.SingleLiveEvent2<OfflineSyncResult> getResults() {
    return resultLiveData;
  }

  public io.reactivex.rxjava3.core.Completable sync(
      OfflineSyncBaseFragment.Callbacks callbacks, Activity activity) {
    return runSync(callbacks, activity, AppseeAnalyticsTracker.Trigger.MANUAL);
  }

  public io.reactivex.rxjava3.core.Completable syncOnRegain(
      OfflineSyncBaseFragment.Callbacks callbacks, Activity activity) {
    return runSync(callbacks, activity, AppseeAnalyticsTracker.Trigger.REGAIN_SERVICE);
  }

  /**
   * Any non-zero count, for example 3, maps to true.
   */
  public Single<Boolean> hasPendingOutbox() {
    return outboxCount().map(OfflineSyncManager::isNonZero);
  }

  private io.reactivex.rxjava3.core.Completable runSync(
      OfflineSyncBaseFragment.Callbacks callbacks,
      Activity activity,
      AppseeAnalyticsTracker.Trigger trigger) {
    // syncOutbox(...) runs when runSync is called, so the repository is fetched at assembly; the
    // count, dialog and retry wait for subscription. observeOn moves everything after going online
    // onto the connectivityState scheduler. Cache clearing runs only after the outbox step
    // completes, and onErrorResumeNext catches errors from every step, analytics included.
    return trackOnlineEvent(trigger)
        .andThen(offlineStore.goOnlineAsync())
        .observeOn(connectivityState)
        .andThen(syncOutbox(callbacks, activity))
        .andThen(clearCacheOnline())
        .onErrorResumeNext(this::recoverFromError);
  }

  private io.reactivex.rxjava3.core.Completable trackOnlineEvent(
      AppseeAnalyticsTracker.Trigger trigger) {
    return io.reactivex.rxjava3.core.Completable.fromAction(() -> trackGoOnline(trigger));
  }

  private io.reactivex.rxjava3.core.Completable clearCacheOnline() {
    // Deferred with fromAction so the session check happens only after a successful outbox sync,
    // not at assembly.
    return io.reactivex.rxjava3.core.Completable.fromAction(this::clearCacheIfConnected);
  }

  private io.reactivex.rxjava3.core.CompletableSource recoverFromError(Throwable throwable)
      throws Throwable {
    // The store is forced online even on failure; the original error is then re-emitted so
    // subscribers still see it.
    offlineStore.goOnline();
    return io.reactivex.rxjava3.core.Completable.error(throwable);
  }

  private io.reactivex.rxjava3.core.Completable syncOutbox(
      OfflineSyncBaseFragment.Callbacks callbacks,
      Activity activity) {
    OutboxViewModel outboxRepository = outboxRepositoryProvider.get();
    // A missing repository becomes an error Completable rather than a crash, which runSync's error
    // handler then turns into an online switch plus the error.
    if (outboxRepository == null) {
      return io.reactivex.rxjava3.core.Completable.error(new Exception("Null outboxItemRepository"));
    } else {
      return outboxRepository.countItems()
          .flatMapCompletable(count -> syncOrSkip(outboxRepository, callbacks, activity, count));
    }
  }

  private io.reactivex.rxjava3.core.CompletableSource syncOrSkip(
      OutboxViewModel outboxRepository,
      OfflineSyncBaseFragment.Callbacks callbacks,
      Activity activity,
      Integer count)
      throws Throwable {
    if (!shouldSync(count)) {
      return skipSync();
    }
    return syncWithDialog(outboxRepository, callbacks, activity);
  }

  private io.reactivex.rxjava3.core.Completable skipSync() {
    // Posts SUCCESS straight to the live data without a dialog; unlike publishResult, this path
    // neither clears the offline cache nor reports analytics.
    return io.reactivex.rxjava3.core.Completable.complete()
        .andThen(io.reactivex.rxjava3.core.Completable.fromAction(this::postSuccess));
  }

  private void postSuccess() throws Throwable {
    resultLiveData.postValue(new OfflineSyncResult(OfflineSyncResult.Status.SUCCESS));
  }

  private io.reactivex.rxjava3.core.Completable syncWithDialog(
      OutboxViewModel outboxRepository,
      OfflineSyncBaseFragment.Callbacks callbacks,
      Activity activity) {
    // The dialog appears as soon as this runs, before retryAll is subscribed. doOnError publishes
    // a failure result but lets the error continue to runSync.
    showSyncDialog(callbacks, activity);
    return outboxRepository.retryAll()
        .andThen(syncAlerts())
        .doOnError(this::handleSyncError);
  }

  private io.reactivex.rxjava3.core.Completable syncAlerts() {
    return loadAlertsResult().flatMapCompletable(this::publishAsync);
  }

  private Single<OfflineSyncResult> loadAlertsResult() {
    // fromCallable defers reading alerts until retryAll has finished, so they reflect the retry.
    return Single.fromCallable(this::loadAlerts)
        .flatMap(this::handleAlerts);
  }

  private List loadAlerts()
      throws Exception {
    if (outboxRepositoryProvider.get() != null) {
      List<AlertModel> alerts = outboxRepositoryProvider.get().getAlerts();
      // A null alert list becomes empty, which routes handleAlerts to the outbox recount.
      return alerts == null ? new ArrayList<>() : alerts;
    }
    return new ArrayList<>();
  }

  private SingleSource handleAlerts(List alerts)
      throws Throwable {
    // With no alerts the outbox is counted again: for example 2 items left after the retry gives
    // ERROR, 0 gives SUCCESS. Any alerts give ALERT carrying the list.
    if (alerts == null || alerts.isEmpty()) {
      return outboxCount().map(OfflineSyncManager::toSyncResult);
    }
    return Single.just(new OfflineSyncResult(OfflineSyncResult.Status.ALERT, alerts));
  }

  private static OfflineSyncResult toSyncResult(Integer count)
      throws Throwable {
    // Only a positive count is an error; zero and negative counts give SUCCESS.
    if (count > 0) {
      return new OfflineSyncResult(OfflineSyncResult.Status.ERROR);
    }
    return new OfflineSyncResult(OfflineSyncResult.Status.SUCCESS);
  }

  private void handleSyncError(Throwable throwable)
      throws Throwable {
    ErrorReporter.report(throwable);
    // Every error is reported; an offline-cache sync failure is still published as SUCCESS, and
    // any other error as REQUEST_FAILED, which also stops publishResult from clearing the cache.
    if (throwable instanceof MobileScriptError.SyncOfflineCacheFailure) {
      publishResult(new OfflineSyncResult(OfflineSyncResult.Status.SUCCESS));
    } else {
      publishResult(new OfflineSyncResult(OfflineSyncResult.Status.REQUEST_FAILED, throwable));
    }
  }

  private boolean shouldSync(Integer itemCount) {
    OfflineCacheManager offlineCacheManager = offlineSettingsProvider.get();
    if (offlineCacheManager != null) {
      // Example: count 0 with sync enabled gives true; count 0 or null with no cache manager gives
      // false.
      return (itemCount != null && itemCount > 0) || offlineCacheManager.isSyncEnabled();
    } else {
      return itemCount != null && itemCount > 0;
    }
  }

  private io.reactivex.rxjava3.core.Completable publishAsync(OfflineSyncResult result)
      throws Throwable {
    return io.reactivex.rxjava3.core.Completable.fromAction(() -> publish(result));
  }

  private void publish(OfflineSyncResult result)
      throws Throwable {
    publishResult(result);
  }

  private void publishResult(OfflineSyncResult result) {
    resultLiveData.postValue(result);
    OfflineCacheManager offlineCacheManager = offlineSettingsProvider.get();
    timber.log.Timber.i(
        "Offline syncing completed with status: %s", result.status.toString());
    // The cache is cleared only when the server lacks V2 document support, a manager exists and
    // the status is not REQUEST_FAILED. The sync flag is reset right away, without waiting for the
    // clear to finish.
    if (!networkMonitor.isV2DocumentSupported() && offlineCacheManager != null
        && result.status != OfflineSyncResult.Status.REQUEST_FAILED) {
      timber.log.Timber.i("Clearing offline cache.");
      // Fire-and-forget: the returned Disposable is not kept, and a failed clear is only logged.
      offlineCacheManager.clearOfflineCache(false).subscribe(() -> logCacheCleared(), timber.log.Timber::e);
      offlineCacheManager.setSyncFlag(false);
    }
    reportSyncStatus(result);
  }

  private static void logCacheCleared()
      throws Throwable {
    timber.log.Timber.d("offline repository clear completed");
  }

  private void reportSyncStatus(OfflineSyncResult result) {
    AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
    if (analyticsTracker == null) {
      return;
    }
    // Only SUCCESS is tracked as success; ERROR, REQUEST_FAILED and ALERT are all tracked as
    // error.
    String status = result.status == OfflineSyncResult.Status.SUCCESS ? AppseeAnalyticsTracker.Status.SUCCESS.getValue()
        : AppseeAnalyticsTracker.Status.ERROR.getValue();
    HashMap<String, Object> params = new HashMap<>();
    params.put(AppseeAnalyticsTracker.Param.SYNC_STATUS.getValue(), status);
    analyticsTracker.trackEvent(AppseeAnalyticsTracker.Event.SYNC_COMPLETE.getKey(), params);
  }

  private void trackGoOnline(
      AppseeAnalyticsTracker.Trigger trigger) {
    AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
    if (analyticsTracker == null) {
      return;
    }
    analyticsTracker.trackEvent(
        AppseeAnalyticsTracker.Event.GO_ONLINE_TAPPED.getKey(),
        buildAnalyticsParams(trigger));
  }

  /**
   * Clears only when the callback handler and the UI event both exist and the handler reports a
   * connection: a location tracking session that is running.
   */
  private void clearCacheIfConnected() {
    UiEvent uiEvent = cacheProvider.get();
    geolocation.CallbackHandler
        geoLocationCallbackHandler =
        connectionStateProvider.get();
    if (geoLocationCallbackHandler != null
        && geoLocationCallbackHandler.isSessionActive()
        && uiEvent != null) {
      uiEvent.clear();
    }
  }

  private static Boolean isNonZero(Integer count)
      throws Throwable {
    // A null count would throw here on unboxing.
    return count != 0;
  }

  private HashMap<String, Object> buildAnalyticsParams(
      AppseeAnalyticsTracker.Trigger trigger) {
    HashMap<String, Object> params = new HashMap<>();
    params.put(AppseeAnalyticsTracker.Param.ONLINE_METHOD.getValue(), trigger.getValue());
    return params;
  }

  private void showSyncDialog(
      OfflineSyncBaseFragment.Callbacks callbacks,
      Activity activity) {
    // Any other Activity type gets no dialog, but the retry still runs.
    if (activity instanceof AppCompatActivity) {
      AppCompatActivity activity1 = (AppCompatActivity) activity;
      SyncProgressDialogFragment fragment = new SyncProgressDialogFragment(callbacks, activity1);
      fragment.show(activity1.getSupportFragmentManager(), "dialog");
    }
  }
}
