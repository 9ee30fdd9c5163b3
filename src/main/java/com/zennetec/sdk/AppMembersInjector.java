/*
 * Hands SdkContext its dependencies through static setters, one per field. Each method writes a
 * different field, so the order of calls does not change the result, and calling one twice keeps
 * only the last value. The argument kind depends on the field. serverPropertiesStore, mamPolicies
 * and customPropertiesRepo take a javax.inject.Provider, authenticationManager and jobScheduler
 * take the finished object, and every other field takes a dagger.Lazy. A dagger.Lazy builds its
 * object on the first get() and returns that same object afterwards. A Provider may return a new
 * object on each get() unless its binding is scoped.
 */
package com.zennetec.sdk;

import com.zennetec.sdk.analytics.AnalyticsEventBuilder;
import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;
import com.zennetec.sdk.analytics.PerformanceEventTracker;
import com.zennetec.sdk.analytics.UsageEventTracker;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflinePreferences;
import com.zennetec.sdk.offline.OfflineReferenceListFactory;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;

import e20.a0_2;

import java.util.Map;

import push.t_2;
import push.w_2;

import app.network.m;
import app.network.y_2;

import app.network2.k_2;

import impersonation.j;

import xr.o_2;

/**
 * Writes dependencies straight into the fields of an SdkContext that already exists. Each inject
 * method only assigns its one field, and none of them checks for null. Most take a dagger.Lazy wrapper
 * rather than the object itself, so that dependency is resolved through the wrapper when
 * SdkContext uses it.
 */
public final class AppMembersInjector implements dagger.MembersInjector<SdkContext> {

  /**
   * Static, so a caller can set this field without creating an AppMembersInjector; the Lazy is
   * kept as passed and no o_2 is built while this runs.
   */
  public static void injectClientBuilderSetter(
      SdkContext instance, dagger.Lazy<o_2> clientBuilderSetter) {
    instance.clientBuilderSetter = clientBuilderSetter;
  }

  /**
   * A later call overwrites keyValRepository, and the wrapper stored before is no longer
   * referenced by SdkContext.
   */
  public static void injectKeyValRepository(
      SdkContext instance, dagger.Lazy<ws.d> keyValRepository) {
    instance.keyValRepository = keyValRepository;
  }

  /**
   * Keeping MobileScriptApi behind a Lazy means that setting this field never constructs the
   * script API itself.
   */
  public static void injectMobileScriptApi(
      SdkContext instance, dagger.Lazy<com.zennetec.sdk.scripts.MobileScriptApi> mobileScriptApi) {
    instance.mobileScriptApi = mobileScriptApi;
  }

  /**
   * dagger.Lazy builds the DocumentScriptService on its first get() and returns that same object
   * on every later get().
   */
  public static void injectDocumentScriptService(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.scripts.DocumentScriptService> documentScriptService) {
    instance.documentScriptService = documentScriptService;
  }

  /**
   * The UIRulesDocumentProcessor is resolved through this wrapper only when something calls get()
   * on uiRulesProcessor.
   */
  public static void injectUiRulesProcessor(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.rules.UIRulesDocumentProcessor> uiRulesProcessor) {
    instance.uiRulesProcessor = uiRulesProcessor;
  }

  /**
   * Stored as Lazy<ds.a_2>; the type argument has to match the nassPreferences field declared in
   * SdkContext, or the assignment does not compile.
   */
  public static void injectNassPreferences(
      SdkContext instance, dagger.Lazy<ds.a_2> nassPreferences) {
    instance.nassPreferences = nassPreferences;
  }

  public static void injectChatLauncherIconStyler(
      SdkContext instance, dagger.Lazy<ds.c> chatLauncherIconStyler) {
    instance.chatLauncherIconStyler = chatLauncherIconStyler;
  }

  public static void injectNotificationManager(
      SdkContext instance, dagger.Lazy<ns.a_2> notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Kept apart from notificationManager, which has its own setter; setting one leaves the other
   * unchanged.
   */
  public static void injectNotificationCountRepository(
      SdkContext instance, dagger.Lazy<ns.c> notificationCountRepository) {
    instance.notificationCountRepository = notificationCountRepository;
  }

  /**
   * Only the Lazy<t_2> reference is stored, so nothing about push registration runs at injection
   * time.
   */
  public static void injectPushRegistrationManager(
      SdkContext instance, dagger.Lazy<t_2> pushRegistrationManager) {
    instance.pushRegistrationManager = pushRegistrationManager;
  }

  /**
   * Whichever OfflineSyncManager the wrapper yields first is the one SdkContext keeps getting
   * through this field, because dagger.Lazy caches it.
   */
  public static void injectOfflineSyncManager(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.offline.OfflineSyncManager> offlineSyncManager) {
    instance.offlineSyncManager = offlineSyncManager;
  }

  public static void injectOfflineModeTracker(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.offline.OfflineModeTracker> offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectReportAction(
      SdkContext instance, dagger.Lazy<com.zennetec.sdk.offline.ReportAction> reportAction) {
    instance.reportAction = reportAction;
  }

  /**
   * Sets offlineDocumentRepository alone; the neighbouring offline fields each need their own
   * call.
   */
  public static void injectOfflineDocumentRepository(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.offline.OfflineDocumentRepository> offlineDocumentRepository) {
    instance.offlineDocumentRepository = offlineDocumentRepository;
  }

  public static void injectDocumentQueryRouter(
      SdkContext instance, dagger.Lazy<DocumentQueryRouter> documentQueryRouter) {
    instance.documentQueryRouter = documentQueryRouter;
  }

  public static void injectOfflineReferenceListFactory(
      SdkContext instance,
      dagger.Lazy<OfflineReferenceListFactory> offlineReferenceListFactory) {
    instance.offlineReferenceListFactory = offlineReferenceListFactory;
  }

  public static void injectRefreshedItemLoader(
      SdkContext instance, dagger.Lazy<RefreshedItemLoader> refreshedItemLoader) {
    instance.refreshedItemLoader = refreshedItemLoader;
  }

  /**
   * The OfflineAttachmentManager behind this wrapper is created at most once, on the first get()
   * through it.
   */
  public static void injectOfflineAttachmentManager(
      SdkContext instance,
      dagger.Lazy<OfflineAttachmentManager> offlineAttachmentManager) {
    instance.offlineAttachmentManager = offlineAttachmentManager;
  }

  public static void injectOfflineDownloadStatusRepository(
      SdkContext instance,
      dagger.Lazy<OfflineDownloadStatusRepository> offlineDownloadStatusRepository) {
    instance.offlineDownloadStatusRepository = offlineDownloadStatusRepository;
  }

  public static void injectOfflinePreferences(
      SdkContext instance, dagger.Lazy<OfflinePreferences> offlinePreferences) {
    instance.offlinePreferences = offlinePreferences;
  }

  public static void injectOfflineRefreshController(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.offline.OfflineRefreshController> offlineRefreshController) {
    instance.offlineRefreshController = offlineRefreshController;
  }

  /**
   * Only the wrapper is stored, so no a0_2 is created while injection runs; creation waits for a
   * get() on httpClient.
   */
  public static void injectHttpClient(
      SdkContext instance, dagger.Lazy<a0_2> httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectOutboxViewModel(
      SdkContext instance, dagger.Lazy<OutboxViewModel> outboxViewModel) {
    instance.outboxViewModel = outboxViewModel;
  }

  /**
   * storageRepository and uploadRepository come from different setters even though both types sit
   * in the ur package.
   */
  public static void injectStorageRepository(
      SdkContext instance, dagger.Lazy<ur.e_2> storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectPushAlertResponder(
      SdkContext instance, dagger.Lazy<w_2> pushAlertResponder) {
    instance.pushAlertResponder = pushAlertResponder;
  }

  public static void injectArchiveRepository(
      SdkContext instance, dagger.Lazy<ar.e_2> archiveRepository) {
    instance.archiveRepository = archiveRepository;
  }

  public static void injectAdapterFactory(
      SdkContext instance, dagger.Lazy<qt.a_2> adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  /**
   * Sets restClient only; httpClient and apiVersion, which also sit near the network layer, are
   * filled by their own methods.
   */
  public static void injectRestClient(
      SdkContext instance, dagger.Lazy<RestClient> restClient) {
    instance.restClient = restClient;
  }

  public static void injectEventTracker(
      SdkContext instance, dagger.Lazy<vs.c> eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * Replaces any earlier scriptSyncManager wrapper; the ScriptSyncManager that wrapper may already
   * have built is not reused.
   */
  public static void injectScriptSyncManager(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.scripts.ScriptSyncManager> scriptSyncManager) {
    instance.scriptSyncManager = scriptSyncManager;
  }

  public static void injectAnalyticsEventBuilder(
      SdkContext instance, dagger.Lazy<AnalyticsEventBuilder> analyticsEventBuilder) {
    instance.analyticsEventBuilder = analyticsEventBuilder;
  }

  public static void injectScriptRepository(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.scripts.ScriptRepository> scriptRepository) {
    instance.scriptRepository = scriptRepository;
  }

  public static void injectPerformanceEventTracker(
      SdkContext instance, dagger.Lazy<PerformanceEventTracker> performanceEventTracker) {
    instance.performanceEventTracker = performanceEventTracker;
  }

  /**
   * This field takes a javax.inject.Provider wrapper, not dagger.Lazy, so swapping the wrapper type means changing
   * SdkContext's field type to match.
   */
  public static void injectServerPropertiesStore(
      SdkContext instance, javax.inject.Provider<ServerPropertiesStore> serverPropertiesStore) {
    instance.serverPropertiesStore = serverPropertiesStore;
  }

  public static void injectUsageEventTracker(
      SdkContext instance, dagger.Lazy<UsageEventTracker> usageEventTracker) {
    instance.usageEventTracker = usageEventTracker;
  }

  /**
   * The dr.d value is produced lazily, on the first get() through recordDraftStore.
   */
  public static void injectRecordDraftStore(
      SdkContext instance, dagger.Lazy<dr.d> recordDraftStore) {
    instance.recordDraftStore = recordDraftStore;
  }

  public static void injectAppseePerformanceTracer(
      SdkContext instance, dagger.Lazy<AppseePerformanceTracer> appseePerformanceTracer) {
    instance.appseePerformanceTracer = appseePerformanceTracer;
  }

  public static void injectUserRepo(
      SdkContext instance, dagger.Lazy<UserRepo> userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectAnalyticsSettingsProvider(
      SdkContext instance, dagger.Lazy<AnalyticsSettingsProvider> analyticsSettingsProvider) {
    instance.analyticsSettingsProvider = analyticsSettingsProvider;
  }

  /**
   * The policy map is passed as a javax.inject.Provider wrapper, the same kind used for serverPropertiesStore and
   * customPropertiesRepo.
   */
  public static void injectMamPolicies(
      SdkContext instance, javax.inject.Provider<Map<String, Object>> mamPolicies) {
    instance.mamPolicies = mamPolicies;
  }

  /**
   * Stored unresolved as Lazy<cr.a_2>; a second call swaps in the new wrapper.
   */
  public static void injectConfigRepository(
      SdkContext instance, dagger.Lazy<cr.a_2> configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectGeoLocator(
      SdkContext instance, dagger.Lazy<gr.e_2> geoLocator) {
    instance.geoLocator = geoLocator;
  }

  public static void injectGeofenceMonitor(
      SdkContext instance, dagger.Lazy<gr.l> geofenceMonitor) {
    instance.geofenceMonitor = geofenceMonitor;
  }

  /**
   * Unlike the wrapped fields, this receives the AuthenticationManager itself, so that object must
   * already exist when this runs and nothing about it is deferred.
   */
  public static void injectAuthenticationManager(
      SdkContext instance,
      com.zennetec.sdk.auth.AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectLifecycleMonitor(
      SdkContext instance, dagger.Lazy<ge.a_2> lifecycleMonitor) {
    instance.lifecycleMonitor = lifecycleMonitor;
  }

  public static void injectPropertyCache(
      SdkContext instance,
      dagger.Lazy<com.zennetec.sdk.properties.PropertyCache> propertyCache) {
    instance.propertyCache = propertyCache;
  }

  public static void injectMediaRepository(
      SdkContext instance, dagger.Lazy<mr.e_2> mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectCookieDirector(
      SdkContext instance, dagger.Lazy<xr.d> cookieDirector) {
    instance.cookieDirector = cookieDirector;
  }

  public static void injectProfileRepository(
      SdkContext instance, dagger.Lazy<pr.a_2> profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * SdkSettings is resolved only through this Lazy, at most once, when first requested.
   */
  public static void injectSdkSettings(
      SdkContext instance, dagger.Lazy<SdkSettings> sdkSettings) {
    instance.sdkSettings = sdkSettings;
  }

  /**
   * Takes a javax.inject.Provider, as serverPropertiesStore does, so each get() may give a
   * different CustomPropertiesRepo unless the binding is scoped, in contrast to the single cached
   * value of a dagger.Lazy.
   */
  public static void injectCustomPropertiesRepo(
      SdkContext instance, javax.inject.Provider<CustomPropertiesRepo> customPropertiesRepo) {
    instance.customPropertiesRepo = customPropertiesRepo;
  }

  public static void injectSessionManager(
      SdkContext instance, dagger.Lazy<SessionManager> sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPostWriteBackBuilder(
      SdkContext instance, dagger.Lazy<k_2> postWriteBackBuilder) {
    instance.postWriteBackBuilder = postWriteBackBuilder;
  }

  /**
   * Stored as Lazy<m>; the m instance is not created by this call.
   */
  public static void injectApiVersion(
      SdkContext instance, dagger.Lazy<m> apiVersion) {
    instance.apiVersion = apiVersion;
  }

  public static void injectUploadRepository(
      SdkContext instance, dagger.Lazy<ur.a_2> uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectErrorReporter(
      SdkContext instance, dagger.Lazy<er.z> errorReporter) {
    instance.errorReporter = errorReporter;
  }

  /**
   * Like authenticationManager, jobScheduler arrives as a finished jr.c rather than a wrapper, so
   * it is resolved before this method is called.
   */
  public static void injectJobScheduler(
      SdkContext instance, jr.c jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectImpersonationViewModel(
      SdkContext instance, dagger.Lazy<j> impersonationViewModel) {
    instance.impersonationViewModel = impersonationViewModel;
  }

  public static void injectOAuthRevokeApi(
      SdkContext instance, dagger.Lazy<y_2> oAuthRevokeApi) {
    // As with every other setter here, the oAuthRevokeApi value stays as passed until another call
    // replaces it.
    instance.oAuthRevokeApi = oAuthRevokeApi;
  }
}
