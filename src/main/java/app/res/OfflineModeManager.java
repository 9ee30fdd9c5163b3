package app.res;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.offline.capabilities.ServerCapabilities;
import app.listener.ViewCallback;
import app.livedata.BoolObservable;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.CrashReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the offline flag in preferences, the sync setting, a LiveData and analytics in step. Every
 * change goes through applyOffline.
 */
public class OfflineModeManager
{
  private final AppPreferenceManager prefs;
  private final vx.b<AnalyticsManager> sessionProvider;
  private final EnvironmentManager settings;
  private final vx.b<AppseeAnalyticsTracker> analyticsProvider;
  private final CrashReporter networkSettings;
  private final ViewCallback connectionManager;
  private final BoolObservable offlineState = new BoolObservable();
  private final ServerCapabilities featureChecker;

  @vx.a_2
  public OfflineModeManager(AppPreferenceManager prefs, vx.b<AnalyticsManager> sessionProvider, EnvironmentManager settings, vx.b<AppseeAnalyticsTracker> analyticsProvider, CrashReporter networkSettings, ViewCallback connectionManager, ServerCapabilities featureChecker)
  {
    this.prefs = prefs;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.analyticsProvider = analyticsProvider;
    this.networkSettings = networkSettings;
    this.connectionManager = connectionManager;
    this.featureChecker = featureChecker;

    // The LiveData starts from the stored preference, so observers see the persisted state before
    // any change is made.
    this.offlineState.setValue(prefs.isOfflineMode());
  }

  private static void logOfflineMode(boolean offline)
    throws Throwable
  {
    c60.a_2.j("Offline Mode: %s", offline);
  }

  /**
   * Order matters: the sync flag is set, then the preference is saved, then observers and
   * listeners are told. Server capability callbacks run last and only when the feature is enabled.
   */
  private void applyOffline(boolean offline)
    throws Throwable
  {
    this.settings.setSyncEnabled(offline);
    this.prefs.setOfflineMode(offline);
    this.offlineState.setValue(offline);
    notifyOfflineListeners(offline);

    if (this.featureChecker.isEnabled()) {
      if (offline)
        this.connectionManager.onRefresh();
      else
        this.connectionManager.onDismiss();
    }
  }

  @SuppressLint({"CheckResult"})
  private void updateOffline(boolean offline)
  {
    qw.b offlineStateCompletable = buildOfflineCompletable(offline);
    // The subscription is not kept, so the change cannot be cancelled once it starts. Errors are
    // passed to the logger's error handler.
    offlineStateCompletable.Y(() -> logOfflineMode(offline) , c60.a_2::f);
  }

  @SuppressLint({"CheckResult"})
  private qw.b buildOfflineCompletable(boolean offline)
  {
    // Nothing runs until someone subscribes. The work is scheduled on the pw.b.e() scheduler.
    return qw.b.E(() -> applyOffline(offline) )
      .a0(pw.b.e());
  }

  private void notifyOfflineListeners(boolean offline) {
    this.networkSettings.setOffline(offline);

    // Analytics tracking is skipped when there is no session provider or it yields null. The crash
    // reporter is still told the offline state.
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

  public boolean isOfflineAllowed()
  {
    return this.prefs.isOfflineAllowed();
  }

  public boolean isOfflineSyncEnabled()
  {
    return this.prefs.isOfflineSyncEnabled();
  }

  public LiveData<Boolean> getOfflineState()
  {
    return this.offlineState;
  }

  /**
   * Reads the cached LiveData value, not the preference.
   */
  public boolean isOffline()
  {
    return this.offlineState.booleanValue();
  }

  /**
   * Always goes offline; isOffline only records whether this was manual and chooses the analytics
   * reason. The preferences are written right away, while the offline switch itself runs in the
   * background.
   */
  public void goOffline(boolean isOffline, boolean isOfflineSyncEnabled)
  {
    this.prefs.setOfflineManual(isOffline);
    this.prefs.setOfflineSyncEnabled(isOfflineSyncEnabled);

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
   * Writes the same preferences as goOffline but logs no analytics. The caller must subscribe, or
   * the offline switch never happens.
   */
  public qw.b goOfflineAsync(boolean status, boolean isOfflineSyncEnabled)
  {
    this.prefs.setOfflineManual(status);
    this.prefs.setOfflineSyncEnabled(isOfflineSyncEnabled);

    return buildOfflineCompletable(true);
  }

  public void goOnline() {
    updateOffline(false);
  }

  /**
   * Nothing runs until the caller subscribes.
   */
  public qw.b goOnlineAsync()
  {
    return buildOfflineCompletable(false);
  }
}
