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
 * method only assigns its one field, and none of them checks for null. Most take a cw.a_2 wrapper
 * rather than the object itself, so that dependency is resolved through the wrapper when
 * SdkContext uses it.
 */
public final class AppMembersInjector implements cw.b<SdkContext> {

  public static void injectClientBuilderSetter(
      SdkContext instance, cw.a_2<o_2> clientBuilderSetter) {
    instance.clientBuilderSetter = clientBuilderSetter;
  }

  public static void injectKeyValRepository(
      SdkContext instance, cw.a_2<ws.d> keyValRepository) {
    instance.keyValRepository = keyValRepository;
  }

  public static void injectMobileScriptApi(
      SdkContext instance, cw.a_2<com.zennetec.sdk.scripts.MobileScriptApi> mobileScriptApi) {
    instance.mobileScriptApi = mobileScriptApi;
  }

  public static void injectDocumentScriptService(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.scripts.DocumentScriptService> documentScriptService) {
    instance.documentScriptService = documentScriptService;
  }

  public static void injectUiRulesProcessor(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.rules.UIRulesDocumentProcessor> uiRulesProcessor) {
    instance.uiRulesProcessor = uiRulesProcessor;
  }

  public static void injectNassPreferences(
      SdkContext instance, cw.a_2<ds.a_2> nassPreferences) {
    instance.nassPreferences = nassPreferences;
  }

  public static void injectChatLauncherIconStyler(
      SdkContext instance, cw.a_2<ds.c> chatLauncherIconStyler) {
    instance.chatLauncherIconStyler = chatLauncherIconStyler;
  }

  public static void injectNotificationManager(
      SdkContext instance, cw.a_2<ns.a_2> notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationCountRepository(
      SdkContext instance, cw.a_2<ns.c> notificationCountRepository) {
    instance.notificationCountRepository = notificationCountRepository;
  }

  public static void injectPushRegistrationManager(
      SdkContext instance, cw.a_2<t_2> pushRegistrationManager) {
    instance.pushRegistrationManager = pushRegistrationManager;
  }

  public static void injectOfflineSyncManager(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.offline.OfflineSyncManager> offlineSyncManager) {
    instance.offlineSyncManager = offlineSyncManager;
  }

  public static void injectOfflineModeTracker(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.offline.OfflineModeTracker> offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectReportAction(
      SdkContext instance, cw.a_2<com.zennetec.sdk.offline.ReportAction> reportAction) {
    instance.reportAction = reportAction;
  }

  public static void injectOfflineDocumentRepository(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.offline.OfflineDocumentRepository> offlineDocumentRepository) {
    instance.offlineDocumentRepository = offlineDocumentRepository;
  }

  public static void injectDocumentQueryRouter(
      SdkContext instance, cw.a_2<DocumentQueryRouter> documentQueryRouter) {
    instance.documentQueryRouter = documentQueryRouter;
  }

  public static void injectOfflineReferenceListFactory(
      SdkContext instance,
      cw.a_2<OfflineReferenceListFactory> offlineReferenceListFactory) {
    instance.offlineReferenceListFactory = offlineReferenceListFactory;
  }

  public static void injectRefreshedItemLoader(
      SdkContext instance, cw.a_2<RefreshedItemLoader> refreshedItemLoader) {
    instance.refreshedItemLoader = refreshedItemLoader;
  }

  public static void injectOfflineAttachmentManager(
      SdkContext instance,
      cw.a_2<OfflineAttachmentManager> offlineAttachmentManager) {
    instance.offlineAttachmentManager = offlineAttachmentManager;
  }

  public static void injectOfflineDownloadStatusRepository(
      SdkContext instance,
      cw.a_2<OfflineDownloadStatusRepository> offlineDownloadStatusRepository) {
    instance.offlineDownloadStatusRepository = offlineDownloadStatusRepository;
  }

  public static void injectOfflinePreferences(
      SdkContext instance, cw.a_2<OfflinePreferences> offlinePreferences) {
    instance.offlinePreferences = offlinePreferences;
  }

  public static void injectOfflineRefreshController(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.offline.OfflineRefreshController> offlineRefreshController) {
    instance.offlineRefreshController = offlineRefreshController;
  }

  public static void injectHttpClient(
      SdkContext instance, cw.a_2<a0_2> httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectOutboxViewModel(
      SdkContext instance, cw.a_2<OutboxViewModel> outboxViewModel) {
    instance.outboxViewModel = outboxViewModel;
  }

  public static void injectStorageRepository(
      SdkContext instance, cw.a_2<ur.e_2> storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectPushAlertResponder(
      SdkContext instance, cw.a_2<w_2> pushAlertResponder) {
    instance.pushAlertResponder = pushAlertResponder;
  }

  public static void injectArchiveRepository(
      SdkContext instance, cw.a_2<ar.e_2> archiveRepository) {
    instance.archiveRepository = archiveRepository;
  }

  public static void injectAdapterFactory(
      SdkContext instance, cw.a_2<qt.a_2> adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectRestClient(
      SdkContext instance, cw.a_2<RestClient> restClient) {
    instance.restClient = restClient;
  }

  public static void injectEventTracker(
      SdkContext instance, cw.a_2<vs.c> eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectScriptSyncManager(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.scripts.ScriptSyncManager> scriptSyncManager) {
    instance.scriptSyncManager = scriptSyncManager;
  }

  public static void injectAnalyticsEventBuilder(
      SdkContext instance, cw.a_2<AnalyticsEventBuilder> analyticsEventBuilder) {
    instance.analyticsEventBuilder = analyticsEventBuilder;
  }

  public static void injectScriptRepository(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.scripts.ScriptRepository> scriptRepository) {
    instance.scriptRepository = scriptRepository;
  }

  public static void injectPerformanceEventTracker(
      SdkContext instance, cw.a_2<PerformanceEventTracker> performanceEventTracker) {
    instance.performanceEventTracker = performanceEventTracker;
  }

  /**
   * This field takes a vx.b wrapper, not cw.a_2, so swapping the wrapper type means changing
   * SdkContext's field type to match.
   */
  public static void injectServerPropertiesStore(
      SdkContext instance, vx.b<ServerPropertiesStore> serverPropertiesStore) {
    instance.serverPropertiesStore = serverPropertiesStore;
  }

  public static void injectUsageEventTracker(
      SdkContext instance, cw.a_2<UsageEventTracker> usageEventTracker) {
    instance.usageEventTracker = usageEventTracker;
  }

  public static void injectRecordDraftStore(
      SdkContext instance, cw.a_2<dr.d> recordDraftStore) {
    instance.recordDraftStore = recordDraftStore;
  }

  public static void injectAppseePerformanceTracer(
      SdkContext instance, cw.a_2<AppseePerformanceTracer> appseePerformanceTracer) {
    instance.appseePerformanceTracer = appseePerformanceTracer;
  }

  public static void injectUserRepo(
      SdkContext instance, cw.a_2<UserRepo> userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectAnalyticsSettingsProvider(
      SdkContext instance, cw.a_2<AnalyticsSettingsProvider> analyticsSettingsProvider) {
    instance.analyticsSettingsProvider = analyticsSettingsProvider;
  }

  /**
   * The policy map is passed as a vx.b wrapper, the same kind used for serverPropertiesStore and
   * customPropertiesRepo.
   */
  public static void injectMamPolicies(
      SdkContext instance, vx.b<Map<String, Object>> mamPolicies) {
    instance.mamPolicies = mamPolicies;
  }

  public static void injectConfigRepository(
      SdkContext instance, cw.a_2<cr.a_2> configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectGeoLocator(
      SdkContext instance, cw.a_2<gr.e_2> geoLocator) {
    instance.geoLocator = geoLocator;
  }

  public static void injectGeofenceMonitor(
      SdkContext instance, cw.a_2<gr.l> geofenceMonitor) {
    instance.geofenceMonitor = geofenceMonitor;
  }

  /**
   * Unlike most members here, the authentication manager is assigned directly and not through a
   * wrapper.
   */
  public static void injectAuthenticationManager(
      SdkContext instance,
      com.zennetec.sdk.auth.AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectLifecycleMonitor(
      SdkContext instance, cw.a_2<ge.a_2> lifecycleMonitor) {
    instance.lifecycleMonitor = lifecycleMonitor;
  }

  public static void injectPropertyCache(
      SdkContext instance,
      cw.a_2<com.zennetec.sdk.properties.PropertyCache> propertyCache) {
    instance.propertyCache = propertyCache;
  }

  public static void injectMediaRepository(
      SdkContext instance, cw.a_2<mr.e_2> mediaRepository) {
    instance.mediaRepository = mediaRepository;
  }

  public static void injectCookieDirector(
      SdkContext instance, cw.a_2<xr.d> cookieDirector) {
    instance.cookieDirector = cookieDirector;
  }

  public static void injectProfileRepository(
      SdkContext instance, cw.a_2<pr.a_2> profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectSdkSettings(
      SdkContext instance, cw.a_2<SdkSettings> sdkSettings) {
    instance.sdkSettings = sdkSettings;
  }

  public static void injectCustomPropertiesRepo(
      SdkContext instance, vx.b<CustomPropertiesRepo> customPropertiesRepo) {
    instance.customPropertiesRepo = customPropertiesRepo;
  }

  public static void injectSessionManager(
      SdkContext instance, cw.a_2<SessionManager> sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPostWriteBackBuilder(
      SdkContext instance, cw.a_2<k_2> postWriteBackBuilder) {
    instance.postWriteBackBuilder = postWriteBackBuilder;
  }

  public static void injectApiVersion(
      SdkContext instance, cw.a_2<m> apiVersion) {
    instance.apiVersion = apiVersion;
  }

  public static void injectUploadRepository(
      SdkContext instance, cw.a_2<ur.a_2> uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectErrorReporter(
      SdkContext instance, cw.a_2<er.z> errorReporter) {
    instance.errorReporter = errorReporter;
  }

  /**
   * The job scheduler is also assigned directly and not through a wrapper.
   */
  public static void injectJobScheduler(
      SdkContext instance, jr.c jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectImpersonationViewModel(
      SdkContext instance, cw.a_2<j> impersonationViewModel) {
    instance.impersonationViewModel = impersonationViewModel;
  }

  public static void injectOAuthRevokeApi(
      SdkContext instance, cw.a_2<y_2> oAuthRevokeApi) {
    instance.oAuthRevokeApi = oAuthRevokeApi;
  }
}
