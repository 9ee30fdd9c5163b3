package app.di5;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.auth.networktoken.DeviceRegistrationManager;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import app.core2.AppComponent;
import app.di3.NetworkModule;
import app.firebase.FirebaseComponent;
import app.logging.RemoteLogSender;
import app.model.ThemeColors;
import app.net.IntentReceiver;
import app.network.HeaderValueEncoder;
import app.network.PreAuthRestService;
import app.network.TransactionHeaders;
import app.network.VerifyInstanceRestClient;
import app.network2.DeviceInfo;
import app.sync.GsonConverters;
import app.sync.GsonConvertersMembersInjector;
import app.theming.ThemingComponent;
import config.AppConfigManager;
import config.MamPolicies;
import http.CookieDirector;
import http.OkHttpClientBuilderSetter;
import injection.InjectorProvider;
import lifecycle.GeoLocator;
import metadata.MetadataRepository;
import parsers.ParameterDataIntegerParser;
import request.RequestComponent;
import security.RootDetector;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zennetec.sdk.CustomTabsCustomizer;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.EnvironmentManagerMembersInjector;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.ForegroundNotifier;
import com.zennetec.sdk.SearchLauncher;
import com.zennetec.sdk.VirtualAgentManager;
import com.zennetec.sdk.auth.AccountManagerAdapter;
import com.zennetec.sdk.auth.AccountSessionStore;
import com.zennetec.sdk.prelogin.PreLoginRepository;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.ui.videoplayer.FullScreenVideoActivity;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import com.zennetec.sdk.utils.RootedDeviceGuard_Factory;
import com.zennetec.storage.StorageComponentApi;

import android.os.Looper;
import android.webkit.WebView;

import app.download.FileDownloader;
import app.network.OfflineWriteBackRestService;
import app.network.StargateApi;
import app.network2.PostWriteBackBuilder;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.ServiceNowSessionMembersInjector;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.properties.CustomPropertiesRepo;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValueTestWrapper;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.scripts.DocumentScriptService;
import com.zennetec.sdk.scripts.MobileScriptApi;
import com.zennetec.sdk.scripts.ScriptRepository;
import com.zennetec.sdk.scripts.WebViewScriptEnvironment;
import com.zennetec.sdk.utils.ImageParamBase64Processor;

import dagger.Lazy;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Hand-written graph behind SdkComponent. Singletons are held in DoubleCheck providers; storage,
 * the adaptive-auth graph and the app's theming and Firebase graphs are read from the components
 * handed in or already set up by AppInitializer, so this graph must be built after them.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  public static SdkComponent.SdkComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements SdkComponent.SdkComponentBuilder {
    private Application application;

    private Context context;

    private NetworkModule networkModule;

    private AppConfigManager cacheModule;

    private InjectorProvider analyticsModule;

    private AppComponent reportModule;

    private SearchLauncher appModule;

    private EnvironmentManager configModule;

    private CookieDirector dataModule;

    private OkHttpClientBuilderSetter paramModule;

    private IntentReceiver documentModule;

    private CrashReporter preferencesModule;

    private String baseUrl;

    private MamPolicies sessionModule;

    private StorageComponentApi storage;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public Builder cacheModule(AppConfigManager cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    @Override
    public Builder analyticsModule(InjectorProvider analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    @Override
    public Builder reportModule(AppComponent reportModule) {
      this.reportModule = Preconditions.checkNotNull(reportModule);
      return this;
    }

    @Override
    public Builder appModule(SearchLauncher appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder configModule(EnvironmentManager configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder dataModule(CookieDirector dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Override
    public Builder paramModule(OkHttpClientBuilderSetter paramModule) {
      this.paramModule = Preconditions.checkNotNull(paramModule);
      return this;
    }

    @Override
    public Builder documentModule(IntentReceiver documentModule) {
      this.documentModule = Preconditions.checkNotNull(documentModule);
      return this;
    }

    @Override
    public Builder preferencesModule(CrashReporter preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    @Override
    public Builder baseUrl(String url) {
      this.baseUrl = Preconditions.checkNotNull(url);
      return this;
    }

    @Override
    public Builder sessionModule(MamPolicies sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    @Override
    public Builder storage(StorageComponentApi storage) {
      this.storage = Preconditions.checkNotNull(storage);
      return this;
    }

    /**
     * The instances the graph cannot make itself must have been set; the modules are optional.
     */
    @Override
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(analyticsModule, InjectorProvider.class);
      Preconditions.checkBuilderRequirement(configModule, EnvironmentManager.class);
      Preconditions.checkBuilderRequirement(dataModule, CookieDirector.class);
      Preconditions.checkBuilderRequirement(paramModule, OkHttpClientBuilderSetter.class);
      Preconditions.checkBuilderRequirement(sessionModule, MamPolicies.class);
      Preconditions.checkBuilderRequirement(appModule, SearchLauncher.class);
      Preconditions.checkBuilderRequirement(storage, StorageComponentApi.class);
      return new SdkComponentImpl(this);
    }
  }

  private static final class SdkComponentImpl implements SdkComponent {
    private final AppModule appModule = new AppModule();

    private final Application application;

    private final Context context;

    private final EnvironmentManager sdkConfig;

    private final InjectorProvider injector;

    private final StorageComponentApi storage;

    private final CookieDirector cookieDirector;

    private final OkHttpClientBuilderSetter okHttpClientBuilderSetter;

    private final MamPolicies mamPolicies;

    private final SearchLauncher searchLauncher;

    private final CrashReporter crashReporter;

    /**
     * The URL given to the builder; without one, requests resolve against the module's base URL.
     */
    private final String url;

    private Provider<EnvironmentManager> sdkConfigProvider;

    private Provider<Gson> gsonProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<SocketFactory> socketFactoryProvider;

    private Provider<List<Interceptor>> interceptorsProvider;

    private Provider<GeoLocator> geoLocatorProvider;

    private Provider<ForegroundNotifier> foregroundNotifierProvider;

    private Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider;

    private Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider;

    private Provider<FirebaseTracer> firebaseTracerProvider;

    private Provider<PreAuthRestService> preAuthRestServiceProvider;

    private Provider<VerifyInstanceRestClient> verifyInstanceRestClientProvider;

    private Provider<MetadataRepository> metadataRepositoryProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<com.zennetec.sdk.auth.AccountStore> accountStoreProvider;

    private Provider<AccountSessionStore> accountSessionStoreProvider;

    private Provider<RemoteLogSender> remoteLogSenderProvider;

    private Provider<RootedDeviceGuard> rootedDeviceGuardProvider;

    private Provider<ThemeColors> themeColorsProvider;

    private Provider<CustomTabsCustomizer> customTabsCustomizerProvider;

    private Provider<PreLoginRepository> preLoginRepositoryProvider;

    private Provider<VirtualAgentManager> virtualAgentManagerProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private SdkComponentImpl(Builder builder) {
      this.application = builder.application;
      this.context = builder.context;
      this.sdkConfig = builder.configModule;
      this.injector = builder.analyticsModule;
      this.storage = builder.storage;
      this.cookieDirector = builder.dataModule;
      this.okHttpClientBuilderSetter = builder.paramModule;
      this.mamPolicies = builder.sessionModule;
      this.searchLauncher = builder.appModule;
      this.crashReporter = builder.preferencesModule;
      this.url = builder.baseUrl != null ? builder.baseUrl : AppModule.getBaseUrl();
      initialize();
    }

    /**
     * Each provider is created after the providers it reads.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.sdkConfigProvider = InstanceFactory.create(sdkConfig);
      this.gsonProvider = DoubleCheck.provider(() -> AppModule.createGson(AppModule.createGsonBuilder(appModule.createParamValueDeserializer(new ParameterDataIntegerParser()))));
      this.networkMonitorProvider = DoubleCheck.provider(() -> new NetworkMonitor(ContextCompat.getSystemService(context, ConnectivityManager.class)));
      this.socketFactoryProvider = DoubleCheck.provider(SocketFactory::getDefault);
      // One list for the whole process; EnvironmentManager hands it out to every client it builds.
      this.interceptorsProvider = DoubleCheck.provider(() -> new ArrayList<Interceptor>());
      // Follows the process lifecycle, so location updates stop while the app is in the background.
      this.geoLocatorProvider = DoubleCheck.provider(() -> new GeoLocator(ProcessLifecycleOwner.get()));
      this.foregroundNotifierProvider = DoubleCheck.provider(ForegroundNotifier::new);
      this.deviceRegistrationManagerProvider = DoubleCheck.provider(injector::coreComponent);
      this.webViewClientNetworkTokenHandlerProvider = DoubleCheck.provider(injector::webViewClientHandler);
      // May be null until the client has its tracer; the users take it lazily.
      this.firebaseTracerProvider = () -> appModule.getPreferences(sdkConfig);
      this.preAuthRestServiceProvider = DoubleCheck.provider(() -> appModule.provideApiService(
          AppModule.createRetrofitBuilder(AppModule.createRestAdapter(gsonProvider.get()), AppModule.createDispatcher()),
          gsonProvider.get(), context, provideOkHttpClientBuilder(), url));
      this.verifyInstanceRestClientProvider = DoubleCheck.provider(() -> new VerifyInstanceRestClient(preAuthRestServiceProvider.get(), deviceRegistrationManagerProvider.get(), DoubleCheck.lazy((Provider) firebaseTracerProvider)));
      this.metadataRepositoryProvider = DoubleCheck.provider(() -> new MetadataRepository(gsonProvider.get()));
      this.firebaseAnalyticsProvider = DoubleCheck.provider(() -> FirebaseAnalytics.getInstance(context));
      this.accountStoreProvider = DoubleCheck.provider(() -> appModule.provideAccountManager(appModule.provideAccountManagerDatabase(Preconditions.checkNotNullFromComponent(storage.roomDatabaseBuilder()))));
      this.accountSessionStoreProvider = DoubleCheck.provider(() -> new AccountSessionStore(new AccountManagerAdapter(accountStoreProvider.get()), sdkConfig.getContextHolder()));
      this.remoteLogSenderProvider = () -> Preconditions.checkNotNullFromComponent(FirebaseComponent.Companion.getGlobalComponent().remoteLogger());
      // Rooted devices are not allowed: the guard is always active.
      this.rootedDeviceGuardProvider = DoubleCheck.provider(RootedDeviceGuard_Factory.create(RootDetector::new, sdkConfigProvider, () -> context.getResources(), remoteLogSenderProvider, () -> false));
      this.themeColorsProvider = () -> Preconditions.checkNotNullFromComponent(ThemingComponent.Companion.getGlobalComponent().themeColors());
      this.customTabsCustomizerProvider = () -> appModule.createToolbarConfig(context, themeColorsProvider.get());
      this.preLoginRepositoryProvider = DoubleCheck.provider(() -> new PreLoginRepository(storage.sharedPreferenceProvider()));
      this.deviceInfoProvider = DoubleCheck.provider(DeviceInfo::new);
      this.virtualAgentManagerProvider = DoubleCheck.provider(() -> new VirtualAgentManager(
          context,
          sdkConfig,
          new TransactionHeaders(sdkConfig.getContextHolder(), new HeaderValueEncoder(), context),
          DoubleCheck.lazy((Provider) firebaseTracerProvider),
          foregroundNotifierProvider.get(),
          mamPolicies,
          deviceRegistrationManagerProvider.get(),
          webViewClientNetworkTokenHandlerProvider.get(),
          AppModule.createComponentProvider(),
          ThemingComponent.Companion.getGlobalComponent().repository(),
          AppModule.createMainDispatcher(),
          searchLauncher));
    }

    @Override
    public Gson gson() {
      return gsonProvider.get();
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
      return networkMonitorProvider.get();
    }

    /**
     * AnalyticsCallbacks and GlobalRequestObserver have no binding in this graph; EnvironmentManager
     * checks both for null before use.
     */
    @Override
    public void injectSdkConfig(EnvironmentManager sdkConfig) {
      EnvironmentManagerMembersInjector.injectKeyServiceProvider(sdkConfig, geoLocatorProvider);
      EnvironmentManagerMembersInjector.injectSecureStoreProvider(sdkConfig, DoubleCheck.lazy(() -> Preconditions.checkNotNullFromComponent(storage.sharedPreferenceProvider())));
      EnvironmentManagerMembersInjector.injectCacheManagerProvider(sdkConfig, DoubleCheck.lazy(() -> Preconditions.checkNotNullFromComponent(storage.keystoreHmacSigner())));
      EnvironmentManagerMembersInjector.injectPushProvider(sdkConfig, DoubleCheck.lazy(foregroundNotifierProvider));
      EnvironmentManagerMembersInjector.injectExecutorProvider(sdkConfig, DoubleCheck.lazy(webViewClientNetworkTokenHandlerProvider));
      EnvironmentManagerMembersInjector.injectCacheProvider(sdkConfig, DoubleCheck.lazy(() -> Preconditions.checkNotNullFromComponent(storage.localGlideDbHelper())));
      EnvironmentManagerMembersInjector.injectGsonProvider(sdkConfig, DoubleCheck.lazy(gsonProvider));
      EnvironmentManagerMembersInjector.injectNetworkProvider(sdkConfig, DoubleCheck.lazy(deviceRegistrationManagerProvider));
      EnvironmentManagerMembersInjector.injectFileProvider(sdkConfig, DoubleCheck.lazy(verifyInstanceRestClientProvider));
      EnvironmentManagerMembersInjector.injectSecureStorageProvider(sdkConfig, DoubleCheck.lazy(() -> Preconditions.checkNotNullFromComponent(storage.secureStorage())));
      EnvironmentManagerMembersInjector.injectSyncServiceProvider(sdkConfig, DoubleCheck.lazy(metadataRepositoryProvider));
      EnvironmentManagerMembersInjector.injectAnalyticsProvider(sdkConfig, DoubleCheck.lazy(firebaseAnalyticsProvider));
      EnvironmentManagerMembersInjector.injectOfflineStoreProvider(sdkConfig, DoubleCheck.lazy(() -> Preconditions.checkNotNullFromComponent(storage.roomDatabaseBuilder())));
      EnvironmentManagerMembersInjector.injectSocketFactory(sdkConfig, socketFactoryProvider.get());
      EnvironmentManagerMembersInjector.injectStorageEvents(sdkConfig, Preconditions.checkNotNullFromComponent(storage.environmentStore()));
      EnvironmentManagerMembersInjector.injectAuthManagerProvider(sdkConfig, DoubleCheck.lazy(accountSessionStoreProvider));
      EnvironmentManagerMembersInjector.injectInterceptors(sdkConfig, interceptorsProvider.get());
      EnvironmentManagerMembersInjector.injectLastUrl(sdkConfig, url);
      EnvironmentManagerMembersInjector.injectDeviceInfoProvider(sdkConfig, DoubleCheck.lazy(rootedDeviceGuardProvider));
      EnvironmentManagerMembersInjector.injectEventSinkProvider(sdkConfig, customTabsCustomizerProvider);
      EnvironmentManagerMembersInjector.injectPreloginManager(sdkConfig, preLoginRepositoryProvider.get());
      EnvironmentManagerMembersInjector.injectAuthState(sdkConfig, virtualAgentManagerProvider.get());
      EnvironmentManagerMembersInjector.injectPreferenceStore(sdkConfig, deviceInfoProvider.get());
    }

    /**
     * Each session gets its own HTTP client and REST services for its url and API version. The
     * objects are made on first use and then kept for the session.
     */
    @Override
    public void injectSession(ServiceNowSession session) {
      javax.inject.Provider<ApiVersion> apiVersion = session::getApiVersion;
      Lazy<OkHttpClient> httpClient = once(() -> provideOkHttpClientBuilder().build());
      Lazy<Retrofit> retrofit = once(() -> new Retrofit.Builder()
          .baseUrl(session.getBaseUrl())
          .client(httpClient.get())
          .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .build());
      Lazy<PostWriteBackBuilder> postWriteBackBuilder = once(() -> new PostWriteBackBuilder(storage.secureStorage(), gsonProvider.get()));
      Lazy<ScriptRepository> scriptRepository = once(() -> new ScriptRepository(
          () -> new WebViewScriptEnvironment(() -> new WebView(context), Looper.getMainLooper(), AndroidSchedulers.mainThread())));
      Lazy<MobileScriptApi> mobileScriptApi = once(() -> new MobileScriptApi(scriptRepository.get(), gsonProvider.get(),
          new ImageParamBase64Processor(storage.secureStorage(), new ImageServerParamValueTestWrapper())));
      Lazy<DocumentScriptService> documentScriptService = once(() -> new DocumentScriptService(mobileScriptApi.get(), gsonProvider.get(), postWriteBackBuilder.get()));
      Lazy<UIRulesDocumentProcessor> uiRulesProcessor = once(() -> new UIRulesDocumentProcessor(scriptRepository.get(), gsonProvider.get(), documentScriptService.get(), apiVersion));
      Lazy<FileDownloader> fileDownloader = once(() -> new FileDownloader(storage.secureStorage(), httpClient.get()));
      Lazy<RestClient> restClient = once(() -> new RestClient(
          retrofit.get().create(StargateApi.class),
          retrofit.get().create(OfflineWriteBackRestService.class),
          new DataAdapter(scriptRepository.get(), gsonProvider.get(), apiVersion, null),
          uiRulesProcessor.get(),
          postWriteBackBuilder.get(),
          apiVersion,
          fileDownloader.get(),
          httpClient.get(),
          gsonProvider.get(),
          null));
      ServiceNowSessionMembersInjector.injectRestClientProvider(session, restClient);
      ServiceNowSessionMembersInjector.injectMobileScriptApi(session, mobileScriptApi);
      ServiceNowSessionMembersInjector.injectDocumentScriptServiceProvider(session, documentScriptService);
      ServiceNowSessionMembersInjector.injectUiRulesProcessor(session, uiRulesProcessor);
      ServiceNowSessionMembersInjector.injectOfflineDownloadStatusRepositoryProvider(session, once(() -> new OfflineDownloadStatusRepository(restClient.get())));
      ServiceNowSessionMembersInjector.injectUserRepoProvider(session, once(() -> new UserRepo(storage.sharedPreferenceProvider(), crashReporter, session.getUrl())));
      ServiceNowSessionMembersInjector.injectCustomPropertiesProvider(session, once(() -> new CustomPropertiesRepo(storage.sharedPreferenceProvider(), session.getUrl())));
      ServiceNowSessionMembersInjector.injectAppseeAnalyticsTrackerProvider(session, once(AppseeAnalyticsTracker::new));
      ServiceNowSessionMembersInjector.injectNassPreferencesProvider(session, once(() -> new chat.NassPreferences(storage.sharedPreferenceProvider(), session.getUrl())));
      // The image cache is the storage component's one database, as EnvironmentManager's cacheProvider.
      ServiceNowSessionMembersInjector.injectImageCache(session, once(() -> Preconditions.checkNotNullFromComponent(storage.localGlideDbHelper())));
      ServiceNowSessionMembersInjector.injectHttpClient(session, httpClient);
      ServiceNowSessionMembersInjector.injectOAuthRevokeApiProvider(session, once(() -> retrofit.get().create(app.network.OAuthRevokeApi.class)));
      ServiceNowSessionMembersInjector.injectServerPropertiesProvider(session, once(() -> com.zennetec.sdk.properties.ServerPropertiesStore_Factory.newInstance(
          storage.sharedPreferenceProvider(), io.reactivex.rxjava3.subjects.PublishSubject.<com.zennetec.sdk.properties.ServerPropertiesStore.ChangedKeys>create().toSerialized(),
          restClient.get(), session.getUrl(), gsonProvider.get())));
      ServiceNowSessionMembersInjector.injectEventBusProvider(session, once(events.EventBus::new));
      ServiceNowSessionMembersInjector.injectAnalyticsTrackerProvider(session, once(() -> new com.zennetec.sdk.analytics.AnalyticsTracker(restClient.get())));
      ServiceNowSessionMembersInjector.injectImpersonationViewModelProvider(session, once(() -> new impersonation.ImpersonationViewModel(
          restClient.get(),
          new app.impersonation.ImpersonationInactivityAlarm(
              (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE), session::getImpersonationViewModel,
              new com.zennetec.sdk.utils.TimeSource()),
          once(() -> new impersonation.ImpersonationAnalytics(session.getAppseeAnalyticsTracker(),
              new com.zennetec.sdk.analytics.ElapsedTimer(new com.zennetec.sdk.utils.TimeSource()))))));
      // No event sink is bound yet (AnalyticsEventQueue's scheduler/lifecycle types are not in the
      // tree): AnalyticsManager then drops its events, as it does without a builder.
      ServiceNowSessionMembersInjector.injectAnalyticsManagerProvider(session, once(() -> com.zennetec.sdk.analytics.AnalyticsManagerFactory.provide(
          () -> null, context.getResources(), once(session::getUserRepo), deviceInfoProvider.get(),
          com.zennetec.sdk.analytics.AnalyticsPreferencesFactory.newInstance(storage.sharedPreferenceProvider(), session.getUrl()),
          session, session.getAnalyticsTracker(), session::getAuthenticationManager, session.getAppseeAnalyticsTracker())));
      ServiceNowSessionMembersInjector.injectAccountStoreProvider(session, once(accountStoreProvider));
      ServiceNowSessionMembersInjector.injectFileStoreProvider(session, once(() -> new app.download.FileStore(fileDownloader.get(), storage.secureStorage())));
      ServiceNowSessionMembersInjector.injectNotificationSettingsProvider(session, once(() -> new push.NotificationSettingsRepository(sdkConfig)));
      ServiceNowSessionMembersInjector.injectParamStateProvider(session, once(() -> new com.zennetec.sdk.offline.ParamState(storage.sharedPreferenceProvider(), session.getUrl(), session)));
      // The failed-upload store lives in the session user's own attachments database.
      ServiceNowSessionMembersInjector.injectAttachmentsFailureMetadataStoreProvider(session, once(() -> AppModule2.provideAttachmentsRepository(
          AppModule2.provideAttachmentsDao(AppModule2.provideAttachmentsDb(storage.roomDatabaseBuilder(), session, storage.secureStorage())))));
    }

    private static <T> Lazy<T> once(Provider<T> provider) {
      return DoubleCheck.lazy(provider);
    }

    @Override
    public void injectFullScreenVideoActivity(FullScreenVideoActivity fullScreenVideoActivity) {
      fullScreenVideoActivity.themeColorsProvider = themeColorsProvider;
    }

    @Override
    public void injectSuperVideoView(SuperVideoView vv) {
      vv.themeColors = themeColorsProvider;
    }

    /**
     * Redirection has no injected members.
     */
    @Override
    public void injectRedirection(Redirection redirection) {
    }

    @Override
    public void inject(GsonConverters fsHandler) {
      GsonConvertersMembersInjector.injectGson(fsHandler, gsonProvider.get());
    }

    /**
     * ParamFieldModel has no injected members.
     */
    @Override
    public void injectParamField(ParamFieldModel paramFieldModel) {
    }

    /**
     * A new builder on each call, with the shared socket factory and interceptors and the
     * client's cookie jar, so callers can add to it without changing other clients.
     */
    @Override
    public OkHttpClient.Builder provideOkHttpClientBuilder() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder().socketFactory(socketFactoryProvider.get());
      for (Interceptor interceptor : interceptorsProvider.get()) {
        builder.addInterceptor(interceptor);
      }
      okHttpClientBuilderSetter.configure(builder, cookieDirector.getCookieJar());
      return builder;
    }

    @Override
    public SocketFactory provideSocketFactory() {
      return socketFactoryProvider.get();
    }

    @Override
    public DocumentComponent.Builder documentDeserializerBuilder() {
      return () -> this::getFullDocumentDeserializer;
    }

    @Override
    public FullDocumentNetworkModelJsonDeserializer getFullDocumentDeserializer() {
      return new FullDocumentNetworkModelJsonDeserializer(gsonProvider.get());
    }

    @Override
    public EnvironmentManager sdkConfig() {
      return sdkConfig;
    }

    @Override
    public RequestComponent.Builder requestBuilder() {
      return () -> this::provideOkHttpClientBuilder;
    }

    @Override
    public Application application3() {
      return application;
    }
  }
}
