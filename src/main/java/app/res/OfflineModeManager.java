/*
 * Switches the app between online and offline mode and reports the current state. Manual offline
 * flags are saved to preferences at once. The actual switch runs as an RxJava Completable on the
 * Android main thread, in applyOffline. The synchronous entry points subscribe immediately and
 * only log the outcome, while the Async variants return the Completable for the caller to
 * subscribe. offlineState is the one in-memory value the methods share, and it is seeded from
 * preferences at construction.
 */
package app.res;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.offline.capabilities.ServerCapabilities;
import app.listener.ViewCallback;
import app.livedata.BoolObservable;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.CrashReporter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.HashMap;
import java.util.Map;
import timber.log.Timber;

public class OfflineModeManager implements OfflineModeTracker
{
  private final AppPreferenceManager prefs;
  private final javax.inject.Provider<AnalyticsManager> sessionProvider;
  private final EnvironmentManager settings;
  private final javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider;
  private final CrashReporter networkSettings;
  private final ViewCallback connectionManager;
  private final BoolObservable offlineState = new BoolObservable();
  private final ServerCapabilities featureChecker;

  @javax.inject.Inject
  public OfflineModeManager(AppPreferenceManager prefs, javax.inject.Provider<AnalyticsManager> sessionProvider, EnvironmentManager settings, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider, CrashReporter networkSettings, ViewCallback connectionManager, ServerCapabilities featureChecker)
  {
    this.prefs = prefs;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.analyticsProvider = analyticsProvider;
    this.networkSettings = networkSettings;
    this.connectionManager = connectionManager;
    this.featureChecker = featureChecker;

    // Seeds the state from the stored preference, so isOffline and observers reflect the last
    // saved mode before any switch runs.
    this.offlineState.setValue(prefs.isOfflineEnabled());
  }

  private static void logOfflineMode(boolean offline)
    throws Throwable
  {
    Timber.i("Offline Mode: %s", offline);
  }

  /**
   * Steps run in order: EnvironmentManager, then preferences, then offlineState, then listeners,
   * then the view callback. Example: offline true with the server capability on calls onRefresh;
   * false calls onDismiss; with the capability off, neither runs.
   */
  private void applyOffline(boolean offline)
    throws Throwable
  {
    this.settings.setSyncEnabled(offline);
    this.prefs.setOfflineEnabled(offline);
    this.offlineState.setValue(offline);
    notifyOfflineListeners(offline);

    if (this.featureChecker.isOfflineEnabled()) {
      if (offline)
        this.connectionManager.onRefresh();
      else
        this.connectionManager.onDismiss();
    }
  }

  /**
   * Subscribes at once and drops the returned Disposable, which the CheckResult suppression
   * permits. On success it logs the mode; any Throwable from applyOffline goes to Timber.e.
   */
  @SuppressLint({"CheckResult"})
  private void updateOffline(boolean offline)
  {
    Completable offlineStateCompletable = buildOfflineCompletable(offline);
    offlineStateCompletable.subscribe(() -> logOfflineMode(offline) , Timber::e);
  }

  @SuppressLint({"CheckResult"})
  private Completable buildOfflineCompletable(boolean offline)
  {
    // Nothing runs until someone subscribes. The work is scheduled on the main thread.
    return Completable.fromAction(() -> applyOffline(offline) )
      .subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Crash reporting is always told the mode. Analytics is skipped when its provider, or the
   * manager it provides, is null.
   */
  private void notifyOfflineListeners(boolean offline) {
    this.networkSettings.setOffline(offline);

    if (this.sessionProvider == null) {
      return;
    }

    AnalyticsManager sessionManager = this.sessionProvider.get();
    if (sessionManager == null) {
      return;
    }

    if (offline)
      sessionManager.trackOffline();
    else
      sessionManager.trackOnline();
  }

  @Override
  public boolean isOfflineAllowed()
  {
    // Reads the stored manual flag, not the live state; goOffline and goOfflineAsync write that
    // flag.
    return this.prefs.isUserWentOfflineManually();
  }

  public boolean isOfflineSyncEnabled()
  {
    return this.prefs.isUserWentOfflineManuallyFromSnackbar();
  }

  @Override
  public LiveData<Boolean> getOfflineState()
  {
    return this.offlineState;
  }

  @Override
  public boolean isDownloadComplete()
  {
    return this.settings.isOfflineCacheAvailable();
  }

  /**
   * Each call returns a new mediator that mirrors the inverse of offlineState, so offline true
   * gives false. As with any MediatorLiveData, updates reach it only while it has an active
   * observer.
   */
  @Override
  public LiveData<Boolean> getOnlineState()
  {
    MediatorLiveData<Boolean> onlineState = new MediatorLiveData<>();
    // Holds the current state from the start, so a reader of getValue sees it before observing.
    Boolean current = this.offlineState.getValue();
    if (current != null) {
      onlineState.setValue(!current);
    }
    onlineState.addSource(this.offlineState, offline -> onlineState.setValue(!offline));
    return onlineState;
  }

  @Override
  public boolean isOffline()
  {
    return this.offlineState.get();
  }

  /**
   * Always switches to offline. isOffline only chooses the stored flag and the analytics reason:
   * MANUAL when true, LOST_SERVICE when false. The flags are written and the event logged before
   * the switch is scheduled.
   */
  public void goOffline(boolean isOffline, boolean isOfflineSyncEnabled)
  {
    this.prefs.setUserWentOfflineManually(isOffline);
    this.prefs.setUserWentOfflineManuallyFromSnackbar(isOfflineSyncEnabled);

    AppseeAnalyticsTracker tracker = this.analyticsProvider.get();
    if (tracker != null)
    {
      Map params = new HashMap();
      params.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_METHOD.getValue(), isOffline ? AppseeAnalyticsTracker.OfflineReason.MANUAL.getValue() : AppseeAnalyticsTracker.OfflineReason.LOST_SERVICE.getValue());
      tracker.logEvent(AppseeAnalyticsTracker.EventName.GO_OFFLINE_TAPPED.getValue(), params);
    }

    updateOffline(true);
  }

  /**
   * Writes the same flags but logs no analytics event. The mode changes only once the returned
   * Completable is subscribed, although the flags are already saved.
   */
  @Override
  public Completable goOfflineAsync(boolean status, boolean isOfflineSyncEnabled)
  {
    this.prefs.setUserWentOfflineManually(status);
    this.prefs.setUserWentOfflineManuallyFromSnackbar(isOfflineSyncEnabled);

    return buildOfflineCompletable(true);
  }

  public void goOnline() {
    updateOffline(false);
  }

  /**
   * Nothing changes until the caller subscribes.
   */
  public Completable goOnlineAsync()
  {
    return buildOfflineCompletable(false);
  }
}
