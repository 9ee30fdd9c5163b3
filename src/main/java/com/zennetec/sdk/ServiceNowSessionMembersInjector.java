/*
 * Writes the injected Lazy fields of a ServiceNowSession through static setters; this works
 * because those fields carry no access modifier and this class sits in the same package. Each
 * setter stores the given Lazy as it is, so nothing is built when it runs. The object behind a
 * field is created only when a session getter first calls get() on it, and Dagger's Lazy then
 * hands back that same object on every later call. A setter may run after the session's
 * constructor has already called injectSession, and the last Lazy stored for a field is the one
 * its getter reads.
 */
package com.zennetec.sdk;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.scripts.MobileScriptApi;

import amb.AmbServiceHolder;
import app.attachment.di.AttachmentRepository;
import app.attachments2.AttachmentFailureRepository;
import app.attachments2.AttachmentFileManager;
import app.veldavex.ClientScriptRunner;
import chat.NassPreferences;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.storage.LocalGlideDbHelper;
import dagger.Lazy;

/**
 * Sets the injected members of a ServiceNowSession from outside its package, one static method a
 * field, the way SdkComponent fills a session after EnvironmentManager has made it.
 */
public final class ServiceNowSessionMembersInjector {
  /**
   * The class has only static methods, so this private constructor keeps it from being
   * instantiated.
   */
  private ServiceNowSessionMembersInjector() {
  }

  /**
   * Read by getRestClient and by getNotificationCountRepository, which wraps this client in a new
   * NotificationCountRepository on each call.
   */
  public static void injectRestClientProvider(ServiceNowSession instance, Lazy<RestClient> restClientProvider) {
    instance.restClientProvider = restClientProvider;
  }

  public static void injectOfflineDownloadStatusRepositoryProvider(ServiceNowSession instance,
      Lazy<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider) {
    instance.offlineDownloadStatusRepositoryProvider = offlineDownloadStatusRepositoryProvider;
  }

  public static void injectDocumentScriptServiceProvider(ServiceNowSession instance,
      Lazy<DocumentScriptService> documentScriptServiceProvider) {
    instance.documentScriptServiceProvider = documentScriptServiceProvider;
  }

  public static void injectMobileScriptApi(ServiceNowSession instance, Lazy<MobileScriptApi> mobileScriptApi) {
    instance.mobileScriptApi = mobileScriptApi;
  }

  /**
   * getDataAdapter reads this Lazy; a null stored here makes that getter throw a
   * NullPointerException at get() rather than return null.
   */
  public static void injectDataAdapter(ServiceNowSession instance, Lazy<DataAdapter> dataAdapter) {
    instance.dataAdapter = dataAdapter;
  }

  public static void injectUiRulesProcessor(ServiceNowSession instance,
      Lazy<UIRulesDocumentProcessor> uiRulesProcessor) {
    instance.uiRulesProcessor = uiRulesProcessor;
  }

  /**
   * getUserRepo, getUserCache and hidesUserName all resolve this one Lazy. hidesUserName returns
   * false when the resolved repository is null.
   */
  public static void injectUserRepoProvider(ServiceNowSession instance, Lazy<UserRepo> userRepoProvider) {
    instance.userRepoProvider = userRepoProvider;
  }

  public static void injectCustomPropertiesProvider(ServiceNowSession instance,
      Lazy<CustomPropertiesRepo> customPropertiesProvider) {
    instance.customPropertiesProvider = customPropertiesProvider;
  }

  public static void injectAppseeAnalyticsTrackerProvider(ServiceNowSession instance,
      Lazy<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider) {
    instance.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
  }
  /**
   * Feeds getAttachmentFileManager; the getter adds no checks of its own.
   */
  public static void injectAttachmentFileManagerProvider(ServiceNowSession instance,
      Lazy<AttachmentFileManager> attachmentFileManagerProvider) {
    instance.attachmentFileManagerProvider = attachmentFileManagerProvider;
  }

  /**
   * The field's name differs from its type: getAttachmentsFailureMetadataStore returns the
   * AttachmentFailureRepository stored here.
   */
  public static void injectAttachmentsFailureMetadataStoreProvider(ServiceNowSession instance,
      Lazy<AttachmentFailureRepository> attachmentsFailureMetadataStoreProvider) {
    instance.attachmentsFailureMetadataStoreProvider = attachmentsFailureMetadataStoreProvider;
  }

  public static void injectAttachmentRepositoryProvider(ServiceNowSession instance,
      Lazy<AttachmentRepository> attachmentRepositoryProvider) {
    instance.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  public static void injectAmbServiceHolderProvider(ServiceNowSession instance,
      Lazy<AmbServiceHolder> ambServiceHolderProvider) {
    instance.ambServiceHolderProvider = ambServiceHolderProvider;
  }

  public static void injectNassPreferencesProvider(ServiceNowSession instance,
      Lazy<NassPreferences> nassPreferencesProvider) {
    instance.nassPreferencesProvider = nassPreferencesProvider;
  }

  public static void injectClientScriptRunnerProvider(ServiceNowSession instance,
      Lazy<ClientScriptRunner> clientScriptRunnerProvider) {
    instance.clientScriptRunnerProvider = clientScriptRunnerProvider;
  }

  /**
   * This Lazy is what getConnectionInfo returns. It is a separate object from the session, even
   * though the session itself implements connection.ConnectionInfo.
   */
  public static void injectConnectionInfoProvider(ServiceNowSession instance,
      Lazy<connection.ConnectionInfo> connectionInfoProvider) {
    instance.connectionInfoProvider = connectionInfoProvider;
  }

  public static void injectNotificationDatabase(ServiceNowSession instance,
      Lazy<AppDatabase> notificationDatabase) {
    instance.notificationDatabase = notificationDatabase;
  }

  public static void injectImageCache(ServiceNowSession instance,
      Lazy<LocalGlideDbHelper> imageCache) {
    instance.imageCache = imageCache;
  }

  public static void injectParamStateProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.ParamState> paramStateProvider) {
    instance.paramStateProvider = paramStateProvider;
  }

  /**
   * getOAuthRevokeApi resolves this Lazy. A session built only to log out an inactive instance
   * creates the API only if that logout calls the getter.
   */
  public static void injectOAuthRevokeApiProvider(ServiceNowSession instance,
      Lazy<app.network.OAuthRevokeApi> oAuthRevokeApiProvider) {
    instance.oAuthRevokeApiProvider = oAuthRevokeApiProvider;
  }

  /**
   * getInstanceId goes through this store, so it returns whatever the store holds, null before the
   * server properties are fetched.
   */
  public static void injectServerPropertiesProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.properties.ServerPropertiesStore> serverPropertiesProvider) {
    instance.serverPropertiesProvider = serverPropertiesProvider;
  }

  public static void injectEventBusProvider(ServiceNowSession instance, Lazy<events.EventBus> eventBusProvider) {
    instance.eventBusProvider = eventBusProvider;
  }

  public static void injectAnalyticsTrackerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsTrackerProvider) {
    instance.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static void injectHttpClient(ServiceNowSession instance, Lazy<okhttp3.OkHttpClient> httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectImpersonationViewModelProvider(ServiceNowSession instance,
      Lazy<impersonation.ImpersonationViewModel> impersonationViewModelProvider) {
    instance.impersonationViewModelProvider = impersonationViewModelProvider;
  }

  /**
   * Both getAnalyticsManager and analytics() read this field, so they return one shared object.
   */
  public static void injectAnalyticsManagerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.analytics.AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static void injectAccountStoreProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.auth.AccountStore> accountStoreProvider) {
    instance.accountStoreProvider = accountStoreProvider;
  }

  public static void injectFileStoreProvider(ServiceNowSession instance, Lazy<app.download.FileStore> fileStoreProvider) {
    instance.fileStoreProvider = fileStoreProvider;
  }

  public static void injectNotificationSettingsProvider(ServiceNowSession instance,
      Lazy<push.NotificationSettingsRepository> notificationSettingsProvider) {
    instance.notificationSettingsProvider = notificationSettingsProvider;
  }
  /**
   * Several session checks delegate to this manager: isOfflineMode, isSessionExpired, and
   * Settings.isForceDeregistration. isForceDeregistration is true when the manager holds no access
   * token. Replacing this Lazy changes what all of these report.
   */
  public static void injectAuthenticationManagerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.auth.AuthenticationManager> authenticationManagerProvider) {
    instance.authenticationManagerProvider = authenticationManagerProvider;
  }

  public static void injectRecordStoreProvider(ServiceNowSession instance, Lazy<records.RecordStore> recordStoreProvider) {
    instance.recordStoreProvider = recordStoreProvider;
  }

  public static void injectSessionHistoryProvider(ServiceNowSession instance,
      Lazy<records.SessionHistory> sessionHistoryProvider) {
    instance.sessionHistoryProvider = sessionHistoryProvider;
  }

  public static void injectSessionCacheProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.SessionCache> sessionCacheProvider) {
    instance.sessionCacheProvider = sessionCacheProvider;
  }

  /**
   * clearCaches calls get().clear() on this field directly, so a logout through clearCaches
   * creates the offline manager even if nothing had used it yet.
   */
  public static void injectOfflineManagerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.OfflineManager> offlineManagerProvider) {
    instance.offlineManagerProvider = offlineManagerProvider;
  }

  /**
   * getOfflinePreferences, getAgentScheduleRepository and isOfflineMetadataAvailable read this
   * cache manager. Each returns null or false when it resolves to null. For example, a null
   * manager makes isOfflineMetadataAvailable return false without asking isOnline.
   */
  public static void injectOfflineCacheManagerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.OfflineCacheManager> offlineCacheManagerProvider) {
    instance.offlineCacheManagerProvider = offlineCacheManagerProvider;
  }
  /**
   * clearCaches calls evictAll on this cache first. An IOException there is logged, and the
   * offline data is still cleared afterwards.
   */
  public static void injectHttpCache(ServiceNowSession instance, Lazy<okhttp3.Cache> httpCache) {
    instance.httpCache = httpCache;
  }

  /**
   * getCookieStore returns the store this Lazy resolves to.
   */
  public static void injectCookieStore(ServiceNowSession instance, Lazy<java.net.CookieStore> cookieStore) {
    instance.cookieStore = cookieStore;
  }
  public static void injectDocumentQueryRouter(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.DocumentQueryRouter> documentQueryRouter) {
    instance.documentQueryRouter = documentQueryRouter;
  }

  /**
   * The session exposes no getter for this field, so setting it affects only code of the package
   * that reads the field directly.
   */
  public static void injectOfflineDocumentRepository(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.OfflineDocumentRepository> offlineDocumentRepository) {
    instance.offlineDocumentRepository = offlineDocumentRepository;
  }

  public static void injectRefreshedItemLoaderProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.RefreshedItemLoader> refreshedItemLoaderProvider) {
    instance.refreshedItemLoaderProvider = refreshedItemLoaderProvider;
  }

  /**
   * As with offlineDocumentRepository, the session reads this field through no getter of its own.
   */
  public static void injectOfflineAttachmentManager(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.OfflineAttachmentManager> offlineAttachmentManager) {
    instance.offlineAttachmentManager = offlineAttachmentManager;
  }
  public static void injectOfflineRefreshControllerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.OfflineRefreshController> offlineRefreshControllerProvider) {
    instance.offlineRefreshControllerProvider = offlineRefreshControllerProvider;
  }

  public static void injectOutboxViewModelProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.offline.OutboxViewModel> outboxViewModelProvider) {
    instance.outboxViewModelProvider = outboxViewModelProvider;
  }
  /**
   * getAppScopeInfo passes the document id together with the fixed element type "Templates" to the
   * resolved AppScopeResolver. It returns that resolver's answer, null when the scope is unknown.
   */
  public static void injectAppScopeResolver(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.analytics.AppScopeResolver> appScopeResolver) {
    instance.appScopeResolver = appScopeResolver;
  }

  public static void injectAnalyticsSettingsProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.analytics.AnalyticsSettingsProvider> analyticsSettingsProvider) {
    instance.analyticsSettingsProvider = analyticsSettingsProvider;
  }
  /**
   * getPushRegistrationManager resolves this Lazy. Push de-registration on logout also consults
   * Settings, which reads the authentication manager's token rather than this field.
   */
  public static void injectPushRegistrationManagerProvider(ServiceNowSession instance,
      Lazy<push.PushRegistrationManager> pushRegistrationManagerProvider) {
    instance.pushRegistrationManagerProvider = pushRegistrationManagerProvider;
  }
  /**
   * getEnvironmentComponent returns the object behind this Lazy. It is a different graph from the
   * SdkComponent that the session keeps in appComponent.
   */
  public static void injectEnvironmentComponentProvider(ServiceNowSession instance,
      Lazy<di.EnvironmentComponent> environmentComponentProvider) {
    instance.environmentComponentProvider = environmentComponentProvider;
  }
  public static void injectScriptSyncManager(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.scripts.ScriptSyncManager> scriptSyncManager) {
    instance.scriptSyncManager = scriptSyncManager;
  }
  /**
   * getPerformanceTracer reads this field. Its name ends in Provider although the getter's name
   * does not.
   */
  public static void injectPerformanceTracerProvider(ServiceNowSession instance,
      Lazy<com.zennetec.sdk.analytics.AppseePerformanceTracer> performanceTracerProvider) {
    instance.performanceTracerProvider = performanceTracerProvider;
  }
}
