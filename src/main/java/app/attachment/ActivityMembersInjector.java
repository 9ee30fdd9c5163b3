/*
 * Hands a CabrilloWebFragment its dependencies. Every static method takes the fragment and one
 * value, and assigns that value to a single field of the fragment, with no check, copy or other
 * effect. The methods share no state and do not depend on one another, so they may run in any
 * order. A field keeps its default until its method runs. Most methods store a ready instance, but
 * three store javax.inject Providers, for ServerPropertiesStore, ThemeColors and
 * AppseeAnalyticsTracker, and the fragment calls get() on those when it needs the value. Two store
 * LiveData streams that the fragment can observe.
 */
package app.attachment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.attachment2.AttachmentUploader;
import app.attachment2.UploadUrlFactory;
import app.debugdrawer.PerformanceTraceReporter;
import app.deeplink.DeepLinkParamsParser;
import app.deeplink.DeepLinkResolver;
import app.globalsearch.GlobalSearchDestinationLauncher;
import app.logging.RemoteLogSender;
import app.model.ThemeColors;
import app.network2.ContextRecordSerializer;
import app.permission.PermissionController;
import app.res.OfflineModeManager;

import app.webview2.WebViewClientDelegates;

import di.session.ThemeRepository;

import com.google.gson.Gson;
import com.zennetec.cabrillo.CabrilloBridge;
import com.zennetec.cabrillo.CabrilloButtonIcons;
import com.zennetec.cabrillo.CabrilloHomeButtonGenerator;
import com.zennetec.cabrillo.CabrilloServiceWorkerClient;
import com.zennetec.cabrillo.CabrilloWebViewClient;
import com.zennetec.cabrillo.reAuth.ReAuthCookieRemover;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.AccessPolicy;
import com.zennetec.sdk.PerformanceTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SecureStorage;


import java.io.File;

import javax.inject.Provider;

import app.loading.LoadingTracker;

import metadata.ButtonActionResolver;

import email.ExternalEmailManager;
import config.MamPolicies;

import events.CabrilloEventRelay;

import webview.WebViewStateRestorer;

/**
 * Has no fields. Each method is static and writes only into the fragment it is given, so one call
 * sets exactly one field.
 */
public final class ActivityMembersInjector {

    /**
     * The field each method fills is decided by its body, not its name. This one fills
     * deepLinkResolver.
     */
    public static void injectNavigator(CabrilloWebFragment fragment, DeepLinkResolver instance) {
        fragment.deepLinkResolver = instance;
    }

    /**
     * The PerformanceTraceReporter fills analyticsTracker, and a CabrilloAnalyticsTracker later
     * fills bridgeConfig. Neither goes into navigatorProvider, which holds the
     * AppseeAnalyticsTracker provider.
     */
    public static void injectUserSession(CabrilloWebFragment fragment, PerformanceTraceReporter instance) {
        fragment.analyticsTracker = instance;
    }

    public static void injectTracker(CabrilloWebFragment fragment, PermissionController instance) {
        fragment.permissionRequester = instance;
    }

    public static void injectReAuthCookieRemover(CabrilloWebFragment fragment, ReAuthCookieRemover instance) {
        fragment.reAuthCookieRemover = instance;
    }

    public static void injectSdkConfig(CabrilloWebFragment fragment, AccessPolicy instance) {
        fragment.permissionChecker = instance;
    }

    /**
     * Stores the provider itself in reloadPolicyProvider, not a ServerPropertiesStore, so a value
     * is resolved only when the fragment calls get() on it.
     */
    public static void injectPropertiesProvider(CabrilloWebFragment fragment, Provider<ServerPropertiesStore> propertiesProvider) {
        fragment.reloadPolicyProvider = propertiesProvider;
    }

    public static void injectOfflineManager(CabrilloWebFragment fragment, EnvironmentManager instance) {
        fragment.sessionManager = instance;
    }

    public static void injectLocaleProvider(CabrilloWebFragment fragment, LoadingTracker instance) {
        fragment.loadingTracker = instance;
    }

    /**
     * Keeps the ThemeColors provider unresolved in themeHolder, unlike injectConfigLiveData below,
     * which hands over a LiveData<ThemeColors> for headerLiveData.
     */
    public static void injectConfigProvider(CabrilloWebFragment fragment, Provider<ThemeColors> configProvider) {
        fragment.themeHolder = configProvider;
    }

    public static void injectConfigLiveData(CabrilloWebFragment fragment, LiveData<ThemeColors> instance) {
        fragment.headerLiveData = instance;
    }

    public static void injectDownloader(CabrilloWebFragment fragment, ThemeRepository instance) {
        fragment.themeProvider2 = instance;
    }

    public static void injectNetworkMonitor(CabrilloWebFragment fragment, ToolbarButtonColorTracker instance) {
        fragment.menuButtonStyler = instance;
    }

    /**
     * OfflineModeManager fills connectivityChecker2, while EnvironmentManager goes into
     * sessionManager through injectOfflineManager.
     */
    public static void injectNetworkClient(CabrilloWebFragment fragment, OfflineModeManager instance) {
        fragment.connectivityChecker2 = instance;
    }

    public static void injectCookieStore(CabrilloWebFragment fragment, UploadUrlFactory instance) {
        fragment.urlModelFactory = instance;
    }

    /**
     * Stores a plain reference, so the fragment and the caller end up sharing the same factory
     * object.
     */
    public static void injectViewModelFactory(CabrilloWebFragment fragment, ViewModelProvider.Factory instance) {
        fragment.viewModelFactory = instance;
    }

    public static void injectDocumentService(CabrilloWebFragment fragment, WebViewStateRestorer instance) {
        fragment.preloadController = instance;
    }

    public static void injectCrashReporter(CabrilloWebFragment fragment, WebViewClientDelegates instance) {
        fragment.uploadConfig = instance;
    }

    public static void injectAppConfig(CabrilloWebFragment fragment, ApiVersion instance) {
        fragment.apiVersionHolder = instance;
    }

    /**
     * The AppseeAnalyticsTracker provider lands in navigatorProvider unresolved, so this call
     * creates no tracker.
     */
    public static void injectAnalyticsProvider(CabrilloWebFragment fragment, Provider<AppseeAnalyticsTracker> analyticsTrackerProvider) {
        fragment.navigatorProvider = analyticsTrackerProvider;
    }

    /**
     * The File is stored as cacheDirectory, and nothing here creates or checks that directory.
     */
    public static void injectDataDir(CabrilloWebFragment fragment, File instance) {
        fragment.cacheDirectory = instance;
    }

    /**
     * AttachmentUploader fills destinationFactory, and UploadUrlFactory fills urlModelFactory
     * through injectCookieStore, so the two upload pieces sit in separate fields.
     */
    public static void injectCookieJar(CabrilloWebFragment fragment, AttachmentUploader instance) {
        fragment.destinationFactory = instance;
    }

    public static void injectMessenger(CabrilloWebFragment fragment, CabrilloEventRelay instance) {
        fragment.refreshHandler = instance;
    }

    public static void injectScheduler(CabrilloWebFragment fragment, CabrilloAnalyticsTracker instance) {
        fragment.bridgeConfig = instance;
    }

    /**
     * From here to injectWebViewClient, except injectEventBus, each method's name matches the
     * field it sets.
     */
    public static void injectCabrilloBridge(CabrilloWebFragment fragment, CabrilloBridge instance) {
        fragment.bridge = instance;
    }

    public static void injectButtonIcons(CabrilloWebFragment fragment, CabrilloButtonIcons instance) {
        fragment.buttonIcons = instance;
    }

    /**
     * Sets the fragment's listener, whose type FlowEndedListener is nested in CabrilloWebFragment
     * itself.
     */
    public static void injectEventBus(CabrilloWebFragment fragment, CabrilloWebFragment.FlowEndedListener instance) {
        fragment.flowEndedListener = instance;
    }

    public static void injectHomeButtonGenerator(CabrilloWebFragment fragment, CabrilloHomeButtonGenerator instance) {
        fragment.homeButtonGenerator = instance;
    }

    public static void injectServiceWorkerClient(CabrilloWebFragment fragment, CabrilloServiceWorkerClient instance) {
        fragment.serviceWorkerClient = instance;
    }

    public static void injectWebViewClient(CabrilloWebFragment fragment, CabrilloWebViewClient instance) {
        fragment.webViewClient = instance;
    }

    public static void injectUploader(CabrilloWebFragment fragment, ContextRecordSerializer instance) {
        fragment.cookieStore = instance;
    }

    public static void injectRouter(CabrilloWebFragment fragment, PerformanceTracker instance) {
        fragment.pageTimingTracker = instance;
    }

    public static void injectErrorHandler(CabrilloWebFragment fragment, DeepLinkParamsParser instance) {
        fragment.deepLinkParser = instance;
    }

    public static void injectDocumentRepository(CabrilloWebFragment fragment, DocumentRepository instance) {
        fragment.documentRepository = instance;
    }

    public static void injectSessionTimer(CabrilloWebFragment fragment, ExternalEmailManager instance) {
        fragment.attachmentCallbackSource = instance;
    }

    public static void injectStorageService(CabrilloWebFragment fragment, SecureStorage instance) {
        fragment.fileStore = instance;
    }

    public static void injectTimeProvider(CabrilloWebFragment fragment, RemoteLogSender instance) {
        fragment.remoteLogSender = instance;
    }

    public static void injectLinkHandler(CabrilloWebFragment fragment, GlobalSearchDestinationLauncher instance) {
        fragment.searchRequestFactory = instance;
    }

    public static void injectGson(CabrilloWebFragment fragment, Gson instance) {
        fragment.gson = instance;
    }

    /**
     * A LiveData<Boolean> goes into isMobileLiveData. This method and injectConfigLiveData are the
     * only two that hand over LiveData.
     */
    public static void injectOnlineStatus(CabrilloWebFragment fragment, LiveData<Boolean> instance) {
        fragment.isMobileLiveData = instance;
    }

    public static void injectDeepLinkHandler(CabrilloWebFragment fragment, DeepLinkNavigator instance) {
        fragment.deepLinkRouter = instance;
    }

    public static void injectWebAuth(CabrilloWebFragment fragment, UrlLinkHandler instance) {
        fragment.preloginManager = instance;
    }

    /**
     * MamPolicies fills permissionManager, a field separate from permissionChecker (AccessPolicy)
     * and permissionRequester (PermissionController), which are set above.
     */
    public static void injectClock(CabrilloWebFragment fragment, MamPolicies instance) {
        fragment.permissionManager = instance;
    }

    public static void injectFileStore(CabrilloWebFragment fragment, ButtonActionResolver instance) {
        fragment.functionRegistry = instance;
    }
}
