/*
 * Reacts to session callbacks from the SDK listener interface: environment selection and loading,
 * returning to the foreground, deep links and the two logout phases. When an environment is
 * selected it resets the pin lock, reports a new session and login method to analytics, and resets
 * logout state. When one is loaded it schedules cache expiry and sync. collectLogoutSteps clears
 * schedule caches and returns the push listener's completable. onLogoutComplete clears user data
 * according to the reason type and chains the asynchronous cleanups in a fixed order, finishing on
 * the main thread with the WebView cache clear.
 */
package app.res;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.zennetec.mobilesky.LaunchActivity;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.LoginType;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.VirtualAgentListener;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.auth.InstanceSwitchReason;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.ParamState;
import com.zennetec.sdk.utils.PreferenceStore;

import app.action2.PopupVisibilityTracker;
import app.debugdrawer.DebugDrawerState;
import app.filter2.PinLockManager;
import app.notifications2.PushInstanceSwitchListener;
import app.offline4.BackgroundSyncController;
import app.offline4.CacheExpiryAlarmScheduler;
import app.offline4.LogoutState;
import di.session.ThemeRepository;
import di.session.VariantStore;
import geolocation.CallbackHandler;
import geolocation.GeolocationRepository;
import app.indoormap.reservation.ScheduleRepository;
import impersonation.ImpersonationViewModel;

import app.schedule.ScheduleCache;

import javax.inject.Inject;
import javax.inject.Provider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Listener that handles instance switch events from the SDK.
 *
 * On logout or instance switch it also cleans up app-side data such as
 * stored user clients and ALP entries.
 */
public class InstanceSwitchHandler implements VirtualAgentListener {

    /**
     * Every dependency comes through the constructor; analytics and the WebView are held as
     * Providers and fetched with get() at the moment a method needs them.
     */
    private final Application application;
    private final SessionRepository userRepository;
    private final PushInstanceSwitchListener instanceManager;
    private final GeolocationRepository offlineManager;
    private final Provider<OfflineCacheManager> offlineStoreProvider;
    private final OfflineModeManager sessionResolver;
    private final AppPreferenceManager utilsAccount;
    private final PinLockManager lifecycleManager;
    private final UrlLinkHandler networkState;
    private final CallbackHandler agentScheduler;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final ThemeRepository cacheStore;
    private final ParcelableCache activityTracker;
    private final Provider<WebView> webViewProvider;
    private final DebugDrawerState notificationManager;
    private final LogoutState logoutState;
    private final BackgroundSyncController deepLinkRouter;
    private final CacheExpiryAlarmScheduler loginState;
    private final PopupVisibilityTracker featureGate;
    private final ScheduleRepository scheduleRepository;
    private final UserClientRepository mamSettings;
    private final VariantStore offlineSync;
    private final CookieManager cookieManager;
    private final DeepLinkNavigator deepLinkDispatcher;

    @Inject
    public InstanceSwitchHandler(Application application,
                                 SessionRepository userRepository,
                                 PushInstanceSwitchListener instanceManager,
                                 GeolocationRepository offlineManager,
                                 Provider<OfflineCacheManager> offlineStoreProvider,
                                 OfflineModeManager sessionResolver,
                                 AppPreferenceManager utilsAccount,
                                 PinLockManager lifecycleManager,
                                 UrlLinkHandler networkState,
                                 CallbackHandler agentScheduler,
                                 Provider<AnalyticsManager> analyticsProvider,
                                 ThemeRepository cacheStore,
                                 ParcelableCache activityTracker,
                                 Provider<WebView> webViewProvider,
                                 BackgroundSyncController deepLinkRouter,
                                 DebugDrawerState notificationManager,
                                 CacheExpiryAlarmScheduler loginState,
                                 LogoutState logoutState,
                                 CookieManager cookieManager,
                                 DeepLinkNavigator deepLinkDispatcher,
                                 ScheduleRepository scheduleRepository,
                                 UserClientRepository mamSettings,
                                 VariantStore offlineSync,
                                 PopupVisibilityTracker featureGate) {
        this.application = application;
        this.userRepository = userRepository;
        this.instanceManager = instanceManager;
        this.offlineManager = offlineManager;
        this.offlineStoreProvider = offlineStoreProvider;
        this.sessionResolver = sessionResolver;
        this.utilsAccount = utilsAccount;
        this.lifecycleManager = lifecycleManager;
        this.networkState = networkState;
        this.agentScheduler = agentScheduler;
        this.analyticsProvider = analyticsProvider;
        this.cacheStore = cacheStore;
        this.activityTracker = activityTracker;
        this.webViewProvider = webViewProvider;
        this.deepLinkRouter = deepLinkRouter;
        this.notificationManager = notificationManager;
        this.loginState = loginState;
        this.logoutState = logoutState;
        this.cookieManager = cookieManager;
        this.deepLinkDispatcher = deepLinkDispatcher;
        this.scheduleRepository = scheduleRepository;
        this.mamSettings = mamSettings;
        this.offlineSync = offlineSync;
        this.featureGate = featureGate;
    }

    /**
     * Leaves offline mode only when it is on; otherwise completes at once.
     */
    private CompletableSource resolveSessionToken() throws Throwable {
        if (sessionResolver.isOffline()) {
            return sessionResolver.goOnlineAsync();
        }
        return Completable.complete();
    }

    private void logUserLogout() {
        // If the provider yields null, the logout is simply not tracked.
        AnalyticsManager analyticsManager = analyticsProvider.get();
        if (analyticsManager != null) {
            analyticsManager.trackSessionEnded(AnalyticsManager.SessionEndReason.USER_LOGOUT);
        }
    }

    private void clearWebViewCache() throws Throwable {
        // The WebView is fetched through its provider on each call; the logout chain calls this
        // only after switching to the main thread.
        webViewProvider.get().clearCache(true);
    }

    private void clearCookies() throws Throwable {
        // A null callback means the result of the removal is not reported back.
        cookieManager.removeAllCookies(null);
    }

    /**
     * A null session or null server properties make this do nothing.
     */
    private static void clearSessionCache(ServiceNowSession session) throws Throwable {
        if (session != null) {
            PreferenceStore sessionCache = session.getServerProperties();
            if (sessionCache != null) {
                sessionCache.clear();
            }
        }
    }

    /**
     * Unlike clearSessionCache, this needs a non-null session; it clears only the impersonation
     * user list.
     */
    private static void clearInstanceData(ServiceNowSession session) throws Throwable {
        ImpersonationViewModel impersonationViewModel = session.getImpersonationViewModel();
        if (impersonationViewModel != null) {
            impersonationViewModel.clearUsers();
        }
    }

    private static void clearOfflineData(ServiceNowSession session) throws Throwable {
        OfflineCacheManager offlineCacheManager = session.getOfflineCacheManager();
        if (offlineCacheManager != null) {
            // The offline clear runs under its own subscription and is not awaited: resetSync runs
            // right after subscribing, and errors from the clear go to the error reporter, not
            // into the surrounding chain.
            offlineCacheManager.clearOffline().subscribe(() -> noopAsync(), app.settings.ErrorReporter::report);
            offlineCacheManager.resetSync();
        }
        OutboxViewModel outboxViewModel = session.getOutboxViewModel();
        if (outboxViewModel != null) {
            outboxViewModel.refreshAll();
        }
        // Each of the three session parts is checked for null on its own, so a missing part skips
        // only its own reset.
        ParamState mirrorState = session.getParamState();
        if (mirrorState != null) {
            mirrorState.reset();
        }
    }

    private static void noopAsync() throws Throwable {
    }

    /**
     * Lazy: clearSessionCache runs only when the returned Completable is subscribed, once for each
     * subscription.
     */
    public Completable createDataClearCompletable(ServiceNowSession session) {
        return Completable.fromAction(() -> clearSessionCache(session));
    }

    private void resetAnalyticsMode() {
        AnalyticsManager analyticsManager = analyticsProvider.get();
        if (analyticsManager != null) {
            analyticsManager.trackSessionStarted();
            // The default is NOMAM; only the two MAM login types in the switch change the reported
            // method, and any other login type keeps the default.
            AnalyticsManager.LoginMethod loginMethod = AnalyticsManager.LoginMethod.NOMAM;
            switch (LoginType.getCurrentLoginType()) {
                case INTUNE:
                    loginMethod = AnalyticsManager.LoginMethod.INTUNE;
                    break;
                case BLACKBERRY:
                    loginMethod = AnalyticsManager.LoginMethod.BLACKBERRY;
                    break;
            }
            analyticsManager.trackUserLogin(loginMethod);
        }
    }

    private Completable buildSwitchCompletable(ServiceNowSession session, InstanceSwitchReason reason) {
        // Impersonation is ended only for a reason other than Logout or Impersonation while
        // impersonation is active. For example, InstanceSelected while impersonating yields
        // endImpersonation(), and Logout yields an already-complete Completable. The
        // endImpersonation() Completable is created in every case; selectIfEnabled decides only
        // whether it joins the chain.
        boolean shouldClear = !(reason instanceof InstanceSwitchReason.Logout)
                && !(reason instanceof InstanceSwitchReason.Impersonation);
        ImpersonationViewModel impersonationViewModel = session.getImpersonationViewModel();
        return selectIfEnabled(shouldClear && impersonationViewModel.isImpersonating(),
                impersonationViewModel.endImpersonation());
    }

    private Completable createSessionCompletable() {
        // Deferred, so isOffline is checked when the chain reaches this step, after the earlier
        // steps, not when onLogoutComplete builds the chain.
        return Completable.defer(this::resolveSessionToken);
    }

    private Completable createOfflineCompletable(ServiceNowSession session) {
        // Like the other fromAction wrappers below, this keeps the cleanup lazy, so nothing runs
        // until the chain is subscribed and reaches this step.
        return Completable.fromAction(() -> clearOfflineData(session));
    }

    private Completable createWebCacheCompletable() {
        return Completable.fromAction(this::clearWebViewCache);
    }

    private Completable createCookieCompletable() {
        return Completable.fromAction(this::clearCookies);
    }

    private Completable createInstanceCompletable(ServiceNowSession session) {
        return Completable.fromAction(() -> clearInstanceData(session));
    }

    private Completable selectIfEnabled(boolean enabled, Completable completable) {
        // When enabled is false the step becomes an already-complete Completable, so andThen
        // passes straight through it.
        return !enabled ? Completable.complete() : completable;
    }

    private static void logLogoutSuccess() throws Throwable {
        logging.Logger.debug("Successfully logged out");
    }

    @Override
    public boolean handleUri(Uri uri, Context context) {
        // A null uri is declined with false; any other uri gets true at once, before link
        // resolution has finished.
        if (uri == null) {
            return false;
        }

        // Link resolution runs on the computation scheduler and navigation on the main thread;
        // errors are only logged, so the caller is not told when a link it accepted fails to
        // resolve.
        this.networkState.handleUri(context, uri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkResult -> openDeepLink(context, uri, linkResult), logging.Logger::error);
        return true;
    }

    private void openDeepLink(Context context, Uri uri, UrlLinkHandler.LinkHandlingResult linkResult) throws Throwable {
        deepLinkDispatcher.navigateInActivity(linkResult, context, uri.toString());
    }

    @Override
    public void onConnectivityChanged(boolean authenticated) {
    }

    @Override
    public void onEnvironmentSelected(ServiceNowSession session) {
        // The push listener is told first; after that the pin lock, analytics and logout state are
        // reset.
        instanceManager.onEnvironmentSelected(session);

        lifecycleManager.resetLock();

        resetAnalyticsMode();
        logoutState.reset();
    }

    @Override
    public void onEnvironmentLoaded(ServiceNowSession session) {
        instanceManager.onEnvironmentLoaded(session);

        // Without an offline cache manager nothing is scheduled. With one, expiry is scheduled by
        // the manager itself when it handles expiry and by the app's alarm scheduler otherwise;
        // sync is scheduled in both cases.
        OfflineCacheManager offlineCacheManager = session.getOfflineCacheManager();
        if (offlineCacheManager != null) {
            if (offlineCacheManager.handlesCacheExpiry()) {
                offlineCacheManager.scheduleCacheExpiry();
            } else {
                loginState.scheduleForAlarmTimestamp();
            }
            offlineCacheManager.scheduleSync();
        }
    }

    @Override
    public void onForeground() {
        // Re-arms the alarm each time the app comes back to the foreground.
        loginState.scheduleForAlarmTimestamp();
    }

    @Override
    public Completable collectLogoutSteps(ServiceNowSession session, InstanceSwitchReason reason) {
        boolean isActiveLogout = reason instanceof InstanceSwitchReason.ActiveInstanceLogout;
        deepLinkRouter.reset();
        // The push listener's completable is returned unchanged; the local clears below run
        // synchronously before this method returns.
        Completable instanceCompletable =
                instanceManager.collectLogoutSteps(session, reason);

        if (isActiveLogout) {
            logUserLogout();
        }

        ScheduleCache agentScheduleRepository = session.getAgentScheduleRepository();
        if (agentScheduleRepository != null) {
            agentScheduleRepository.clear();
        } else {
            logging.Logger.warn("Unable to get agentScheduleRepository to clear it");
        }

        // The schedule repository is marked invalid for every reason, even when the session's
        // schedule cache was missing.
        scheduleRepository.setInvalidated(true);

        return instanceCompletable;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLogoutComplete(ServiceNowSession session, InstanceSwitchReason reason) {
        boolean isActiveLogout = reason instanceof InstanceSwitchReason.ActiveInstanceLogout;
        boolean isInstanceSelected = reason instanceof InstanceSwitchReason.InstanceSelected;
        // Full cleanup needs an InstanceSelected reason that asks for its data to be cleared; the
        // instanceof check comes first and guards the cast.
        boolean requiresFullCleanup = isInstanceSelected
                && ((InstanceSwitchReason.InstanceSelected) reason).shouldClearData();

        // Worked cases: ActiveInstanceLogout enters this block and deletes the keys user_client
        // and alp_. InstanceSelected with shouldClearData true enters it with an empty key list.
        // InstanceSelected with false, or any other reason, skips the block.
        if (isActiveLogout || requiresFullCleanup) {
            utilsAccount.clearUserData();

            session.getAuthenticationManager().onInstanceSwitch(reason);
            notificationManager.reset();

            String[] keysToDelete;
            if (requiresFullCleanup) {
                keysToDelete = new String[]{};
            } else {
                keysToDelete = new String[]{"user_client", "alp_"};
            }
            activityTracker.deleteAll(keysToDelete);

            loginState.cancelAlarm();

            // The lock state is saved only when the pin lock has not been cleared.
            if (!lifecycleManager.isCleared()) {
                lifecycleManager.saveLockState();
            }

            session.getUserCache().clearUser();
            session.getRecordStore().clear();
            session.getSessionHistory().clear();
        }

        instanceManager.onLogoutComplete(session, reason);

        boolean isLogout = reason instanceof InstanceSwitchReason.Logout;

        // Only the Logout type removes the account, clears the stored user client for this
        // instance URL and saves that URL to the variant store.
        if (isLogout) {
            session.getAuthenticationManager().removeAccount();
            mamSettings.clearUserClient(session.getUrl());
            offlineSync.saveEnvironment(session.getUrl());
        }

        // AsyncInstanceLogout skips clearing the session here and, further down, skips starting
        // the launch activity.
        boolean isAsyncLogout = reason instanceof InstanceSwitchReason.AsyncInstanceLogout;
        Completable baseCompletable = isAsyncLogout
                ? Completable.complete()
                : userRepository.clearSessionAsync(session, isLogout);

        // onErrorComplete lets the cleanup steps run even when clearing the session fails. On the
        // io scheduler the chain then goes online if offline, ends impersonation, and clears
        // offline data for Logout or full cleanup. It clears the session cache for Logout, then
        // cookies and impersonation users only when the reason is both Logout and
        // ActiveInstanceLogout. The WebView cache is cleared last, on the main thread.
        baseCompletable
                .onErrorComplete()
                .observeOn(Schedulers.io())
                .andThen(createSessionCompletable())
                .andThen(buildSwitchCompletable(session, reason))
                .andThen(selectIfEnabled(isLogout || requiresFullCleanup, createOfflineCompletable(session)))
                .andThen(selectIfEnabled(isLogout, createDataClearCompletable(session)))
                .andThen(selectIfEnabled(isLogout && isActiveLogout, createCookieCompletable()))
                .andThen(selectIfEnabled(isLogout && isActiveLogout, createInstanceCompletable(session)))
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(createWebCacheCompletable())
                .doOnError(app.settings.ErrorReporter::report)
                .subscribe(() -> logLogoutSuccess(), app.settings.ErrorReporter::report);

        // These run right after subscribing and do not wait for the asynchronous cleanup to
        // finish.
        if (isActiveLogout) {
            utilsAccount.onActiveLogout();
        }

        if (!isAsyncLogout) {
            LaunchActivity.start(application, reason);
        }

        // Popups are cleared for every reason, including AsyncInstanceLogout.
        featureGate.clearPopups();
    }

}
