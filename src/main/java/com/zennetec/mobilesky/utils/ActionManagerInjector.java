/*
 * Static setters that each write one dependency into one field of an ActionManager. They return
 * nothing, check nothing and keep no state of their own, so a null argument is simply stored.
 * There are 40 setters writing 40 distinct fields, so no setter overwrites another's field and the
 * calls may come in any order, but each field stays unset until its own setter has run. Many
 * method names match neither their argument type nor the field they fill, so go by the parameter
 * type and the assigned field when wiring or changing them. The fields are assigned directly, so
 * ActionManager must keep them visible to this package.
 */
package com.zennetec.mobilesky.utils;

import android.content.res.Resources;
import android.os.Handler;

import alerts.AlertTextFormatter;
import app.offline4.BackgroundSyncController;
import app.offline.capabilities.ServerCapabilities;
import app.debugdrawer.PerformanceTraceReporter;
import app.deeplink.DeepLinkResolver;
import app.model.ThemeColors;
import app.model.ThemeColorsLiveData;
import app.offline2.OfflineBannerController;
import app.offline3.OfflineRedirectionHandler;
import app.offline3.OfflineSyncHelper;
import app.permission.PermissionController;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.ParameterDocumentRepository;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;

import messaging.Notifier;
import messaging.OfflineMessenger;

import dagger.MembersInjector;
import geolocation.CallbackHandler;

import com.zennetec.mobilesky.utils.SnackbarHelper;

import impersonation.ImpersonationViewModel;

import email.ExternalEmailManager;

public final class ActionManagerInjector {
    /**
     * Despite the name, this fills writeBackQueue with the given WritebackQueue.
     */
    public static void injectSessionStore(ActionManager actionManager, WritebackQueue writebackQueue) {
        actionManager.writeBackQueue = writebackQueue;
    }

    /**
     * The OfflineSyncHelper is stored in syncCoordinator, not in any dialog-related field.
     */
    public static void injectDialogPresenter(ActionManager actionManager, OfflineSyncHelper offlineSyncHelper) {
        actionManager.syncCoordinator = offlineSyncHelper;
    }

    /**
     * The ParameterDocumentRepository goes to documentFetcher, a different field from the
     * DocumentRepository set by injectDocumentRepository.
     */
    public static void injectDocumentCache(ActionManager actionManager, ParameterDocumentRepository documentRepository2) {
        actionManager.documentFetcher = documentRepository2;
    }

    /**
     * The PerformanceTraceReporter becomes eventLogger; nothing here schedules work.
     */
    public static void injectScheduler(ActionManager actionManager, PerformanceTraceReporter performanceTraceReporter) {
        actionManager.eventLogger = performanceTraceReporter;
    }

    /**
     * Fills permissionRequester with the PermissionController; no clock is involved.
     */
    public static void injectClock(ActionManager actionManager, PermissionController permissionController) {
        actionManager.permissionRequester = permissionController;
    }

    public static void injectResources(ActionManager actionManager, Resources resources) {
        actionManager.resources = resources;
    }

    /**
     * The EnvironmentManager is stored in environmentManager.
     */
    public static void injectConfig(ActionManager actionManager, EnvironmentManager environmentManager) {
        actionManager.environmentManager = environmentManager;
    }

    /**
     * The OfflineBannerController is stored in offlineBanner.
     */
    public static void injectTracker(ActionManager actionManager, OfflineBannerController offlineBannerController) {
        actionManager.offlineBanner = offlineBannerController;
    }

    /**
     * The plain ThemeColors object lands in userProvider, while themeColors holds the
     * ThemeColorsLiveData from injectLogger, so the two colour sources sit in different fields.
     */
    public static void injectDispatcher(ActionManager actionManager, ThemeColors themeColors) {
        actionManager.userProvider = themeColors;
    }

    /**
     * The ThemeColorsLiveData is stored in themeColors.
     */
    public static void injectLogger(ActionManager actionManager, ThemeColorsLiveData themeColorsLiveData) {
        actionManager.themeColors = themeColorsLiveData;
    }

    /**
     * Stores the Notifier in notifier; no preferences are touched.
     */
    public static void injectPreferences(ActionManager actionManager, Notifier notifier) {
        actionManager.notifier = notifier;
    }

    /**
     * Only the ActionTracker is assigned, to actionTracker.
     */
    public static void injectNetwork(ActionManager actionManager, ActionTracker actionTracker) {
        actionManager.actionTracker = actionTracker;
    }

    /**
     * The ActionLoaderManager is kept as progressHandler.
     */
    public static void injectMainRouter(ActionManager actionManager, ActionLoaderManager actionLoaderManager) {
        actionManager.progressHandler = actionLoaderManager;
    }

    /**
     * The AlertTextFormatter is stored in alertTextFormatter.
     */
    public static void injectAuthManager(ActionManager actionManager, AlertTextFormatter alertTextFormatter) {
        actionManager.alertTextFormatter = alertTextFormatter;
    }

    public static void injectRepository(ActionManager actionManager, AlpRepository alpRepository) {
        actionManager.alpRepository = alpRepository;
    }

    public static void injectAnalytics(ActionManager actionManager, AnalyticsManager analyticsManager) {
        actionManager.analyticsManager = analyticsManager;
    }

    /**
     * The ApiVersion is stored in sdkClient.
     */
    public static void injectSession(ActionManager actionManager, ApiVersion apiVersion) {
        actionManager.sdkClient = apiVersion;
    }

    /**
     * Keeps the Provider itself rather than an AppScopeResolver, so resolution happens whenever
     * ActionManager calls get on it, not at injection time.
     */
    public static void injectEventsProvider(ActionManager actionManager, javax.inject.Provider<AppScopeResolver> provider) {
        actionManager.appScopeResolverProvider = provider;
    }

    /**
     * The AppseeAnalyticsTracker provider is stored unresolved in analyticsTrackerProvider.
     */
    public static void injectLoginProvider(ActionManager actionManager, javax.inject.Provider<AppseeAnalyticsTracker> provider) {
        actionManager.analyticsTrackerProvider = provider;
    }

    /**
     * The ChatActionHelper becomes chatLauncher.
     */
    public static void injectUpdateChecker(ActionManager actionManager, ChatActionHelper chatActionHelper) {
        actionManager.chatLauncher = chatActionHelper;
    }

    /**
     * The DeepLinkResolver is kept in sessionRecorder, while the DeepLinkNavigator from
     * injectDeepLinkParser goes to deepLinkHandler.
     */
    public static void injectRouter(ActionManager actionManager, DeepLinkResolver deepLinkResolver) {
        actionManager.sessionRecorder = deepLinkResolver;
    }

    public static void injectDocumentRepository(ActionManager actionManager, DocumentRepository documentRepository) {
        actionManager.documentRepository = documentRepository;
    }

    /**
     * The ExternalEmailManager is stored as emailLauncher.
     */
    public static void injectPermissions(ActionManager actionManager, ExternalEmailManager externalEmailManager) {
        actionManager.emailLauncher = externalEmailManager;
    }

    /**
     * The AppFeedbackManager is stored in feedbackManager.
     */
    public static void injectPushHandler(ActionManager actionManager, AppFeedbackManager appFeedbackManager) {
        actionManager.feedbackManager = appFeedbackManager;
    }

    /**
     * The OfflineRedirectionHandler is stored as actionGate; the OfflineRedirectionStore is set
     * separately by injectOfflineRedirectionStore.
     */
    public static void injectResultHandler(ActionManager actionManager, OfflineRedirectionHandler offlineRedirectionHandler) {
        actionManager.actionGate = offlineRedirectionHandler;
    }

    /**
     * Stores the ImpersonationViewModel; the Android Handler is set by injectMainHandler instead.
     */
    public static void injectHandler(ActionManager actionManager, ImpersonationViewModel impersonationViewModel) {
        actionManager.impersonation = impersonationViewModel;
    }

    public static void injectIntentFactory(ActionManager actionManager, IntentFactory intentFactory) {
        actionManager.intentFactory = intentFactory;
    }

    public static void injectDeepLinkParser(ActionManager actionManager, DeepLinkNavigator deepLinkNavigator) {
        actionManager.deepLinkHandler = deepLinkNavigator;
    }

    /**
     * The UrlLinkHandler is kept as urlLoader.
     */
    public static void injectBroadcastReceiver(ActionManager actionManager, UrlLinkHandler urlLinkHandler) {
        actionManager.urlLoader = urlLinkHandler;
    }

    /**
     * The geolocation CallbackHandler is stored as locationTracker.
     */
    public static void injectResultsProvider(ActionManager actionManager, CallbackHandler callbackHandler) {
        actionManager.locationTracker = callbackHandler;
    }

    /**
     * Whatever Handler the caller passes is stored; nothing here checks which thread or Looper it
     * posts to.
     */
    public static void injectMainHandler(ActionManager actionManager, Handler handler) {
        actionManager.handler = handler;
    }

    /**
     * The singleton SnackbarHelper is kept as snackbarHost.
     */
    public static void injectBundleStore(ActionManager actionManager, SnackbarHelper snackbarHelper) {
        actionManager.snackbarHost = snackbarHelper;
    }

    /**
     * The ParameterDocumentChecker fills valueChecker.
     */
    public static void injectPolicy(ActionManager actionManager, ParameterDocumentChecker valueChecker) {
        actionManager.valueChecker = valueChecker;
    }

    /**
     * The BackgroundSyncController is stored in offlineCacheDownloader.
     */
    public static void injectWebClient(ActionManager actionManager, BackgroundSyncController backgroundSyncController) {
        actionManager.offlineCacheDownloader = backgroundSyncController;
    }

    /**
     * The OfflineModeManager becomes connectivity, while the OfflineCacheManager from
     * injectOfflineStore becomes offlineManager.
     */
    public static void injectConnectivity(ActionManager actionManager, OfflineModeManager offlineModeManager) {
        actionManager.connectivity = offlineModeManager;
    }

    public static void injectOfflineStore(ActionManager actionManager, OfflineCacheManager offlineCacheManager) {
        actionManager.offlineManager = offlineCacheManager;
    }

    /**
     * The ServerCapabilities object is stored in featureFlags.
     */
    public static void injectFlagStore(ActionManager actionManager, ServerCapabilities serverCapabilities) {
        actionManager.featureFlags = serverCapabilities;
    }

    /**
     * The OfflineMessenger is stored; no preferences editor is involved.
     */
    public static void injectPrefsEditor(ActionManager actionManager, OfflineMessenger offlineMessenger) {
        actionManager.offlineMessenger = offlineMessenger;
    }

    /**
     * The ReAuthHandler fills authHandler.
     */
    public static void injectAuthHandler(ActionManager actionManager, ReAuthHandler reAuthHandler) {
        actionManager.authHandler = reAuthHandler;
    }

    /**
     * The only setter whose parameter type is written fully qualified; it fills
     * offlineRedirectionStore.
     */
    public static void injectOfflineRedirectionStore(ActionManager actionManager,
            offlinegate.OfflineRedirectionStore offlineRedirectionStore) {
        actionManager.offlineRedirectionStore = offlineRedirectionStore;
    }
}
