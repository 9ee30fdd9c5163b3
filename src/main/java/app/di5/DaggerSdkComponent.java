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

    private final AppModule2 appModule2 = new AppModule2();

    private final Application application;

    /** The host app's configuration (mock and debug switches the auth manager reads); may be null. */
    private final AppConfigManager appConfigManager;

    private final IntentReceiver intentReceiver;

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

    /** The databases of the whole process the sessions' offline caches share. */
    private Provider<com.zennetec.sdk.scripts.ScriptDatabase> scriptDatabaseProvider;

    private Provider<com.zennetec.sdk.scripts.keyValStorage.MobileVeldaVexDatabase> mobileScriptDatabaseProvider;

    private Provider<app.sync.WriteBackActionDao> writeBackActionDaoProvider;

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
      this.appConfigManager = builder.cacheModule;
      this.intentReceiver = builder.documentModule;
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
      this.scriptDatabaseProvider = DoubleCheck.provider(() -> appModule.provideScriptDatabase(storage.roomDatabaseBuilder()));
      this.mobileScriptDatabaseProvider = DoubleCheck.provider(() -> appModule.provideMobileScriptDatabase(storage.roomDatabaseBuilder()));
      this.writeBackActionDaoProvider = DoubleCheck.provider(() -> appModule.getOfflineStore(appModule.provideOfflineDatabase(storage.roomDatabaseBuilder())));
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
      // The calls the REST client makes: V2 when the release has mobile scripts and the instance
      // separates data from metadata (the flag EnvironmentManager.changeEnvironment hands the
      // session in its sixth argument, read back as isAnalyticsEnabled()).
      javax.inject.Provider<app.network.ApiVersion> networkApiVersion = () ->
          session.getApiVersion().supportsMobileScripts() && session.isAnalyticsEnabled()
              ? app.network.ApiVersion.V2 : app.network.ApiVersion.V1;
      // The session's HTTP responses are cached in a directory of its own (named by the hashed
      // instance url), so logout can evict them without touching other instances.
      Lazy<okhttp3.Cache> httpCache = once(() -> new okhttp3.Cache(
          new java.io.File(context.getCacheDir(), "http-cache_" + AppModule2.resolveUserKey(session, new com.zennetec.sdk.utils.HashUtils())),
          HTTP_CACHE_SIZE));
      // The session's calls go through its interceptor chain (AppModule2.buildServiceGraph): the
      // access token, session context, CSRF token and cookies, offline mode and a 401 authenticator.
      Lazy<com.zennetec.sdk.auth.TokenRefresher> tokenRefresher = once(() -> com.zennetec.sdk.auth.AuthSessionFactory2.newInstance(
          session.getAuthenticationManager(), sdkConfig, remoteLogSenderProvider.get(), crashReporter,
          ErrorMessageFactory.provideErrorMessage(appModule2, session, context.getResources()), session));
      Lazy<OkHttpClient> httpClient = once(() -> appModule2.buildServiceGraph(provideOkHttpClientBuilder().cache(httpCache.get()),
          com.zennetec.sdk.auth.TokenRefreshInterceptorFactory.newInstance(tokenRefresher.get()),
          com.zennetec.sdk.auth.SessionContextInterceptorFactory.newInstance(session.getAuthenticationManager()),
          com.zennetec.sdk.auth.AuthClientFactory.newInstance(new com.zennetec.sdk.auth.CsrfUserTokenHelper(session::getAuthenticationManager), session::getImpersonationViewModel),
          app.network.OfflineInterceptorFactory.newInstance(((com.zennetec.mobilesky.SkyNowApp) application).getAppComponent().getOfflineModeManager()),
          app.network.ForbiddenResponseInterceptorFactory.newInstance(gsonProvider.get()),
          app.network.TransactionLoggingInterceptorFactory.newInstance(sdkConfig.getInterceptor()),
          app.network.OfflineCacheHeaderInterceptorFactory.newInstance(sdkConfig),
          com.zennetec.sdk.auth.TokenAuthenticatorFactory.newInstance(com.zennetec.sdk.auth.TokenHolderFactory.newInstance(session.getAuthenticationManager()), tokenRefresher.get()),
          app.network.RestClientFactory.newInstance(networkMonitorProvider.get()),
          // buildServiceGraph adds neither the mock nor the metrics interceptor.
          okHttpClientBuilderSetter, cookieDirector, null, null));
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
      Lazy<DataAdapter> dataAdapter = once(() -> new DataAdapter(scriptRepository.get(), gsonProvider.get(), networkApiVersion, null));
      Lazy<RestClient> restClient = once(() -> new RestClient(
          retrofit.get().create(StargateApi.class),
          retrofit.get().create(OfflineWriteBackRestService.class),
          dataAdapter.get(),
          uiRulesProcessor.get(),
          postWriteBackBuilder.get(),
          networkApiVersion,
          fileDownloader.get(),
          httpClient.get(),
          gsonProvider.get(),
          null));
      ServiceNowSessionMembersInjector.injectRestClientProvider(session, restClient);
      ServiceNowSessionMembersInjector.injectMobileScriptApi(session, mobileScriptApi);
      ServiceNowSessionMembersInjector.injectDocumentScriptServiceProvider(session, documentScriptService);
      ServiceNowSessionMembersInjector.injectUiRulesProcessor(session, uiRulesProcessor);
      ServiceNowSessionMembersInjector.injectDataAdapter(session, dataAdapter);
      ServiceNowSessionMembersInjector.injectOfflineDownloadStatusRepositoryProvider(session, once(() -> new OfflineDownloadStatusRepository(restClient.get())));
      ServiceNowSessionMembersInjector.injectUserRepoProvider(session, once(() -> new UserRepo(storage.sharedPreferenceProvider(), crashReporter, session.getUrl())));
      ServiceNowSessionMembersInjector.injectCustomPropertiesProvider(session, once(() -> new CustomPropertiesRepo(storage.sharedPreferenceProvider(), session.getUrl())));
      // The session's analytics consent store and repository: the performance tracer reports
      // through them, and the tracker hands the repository to the screens that ask for the
      // consent settings (AppseePreferencesPresenter).
      Lazy<com.zennetec.sdk.analytics.AppseePreferences> appseePreferencesStore = once(() -> new com.zennetec.sdk.analytics.AppseePreferences(
          storage.sharedPreferenceProvider(), gsonProvider.get(), session.getUrl()));
      Lazy<com.zennetec.sdk.analytics.AnalyticsRepository> analyticsRepositoryStore = once(() -> new com.zennetec.sdk.analytics.AnalyticsRepository(
          () -> retrofit.get().create(StargateApi.class), session.getAnalyticsSettings(), appseePreferencesStore.get(), session.getUserRepo(), session,
          new com.zennetec.sdk.utils.TimeSource()));
      ServiceNowSessionMembersInjector.injectAppseeAnalyticsTrackerProvider(session, once(() -> {
        AppseeAnalyticsTracker tracker = new AppseeAnalyticsTracker();
        tracker.setAnalyticsRepositoryProvider(analyticsRepositoryStore::get);
        return tracker;
      }));
      ServiceNowSessionMembersInjector.injectNassPreferencesProvider(session, once(() -> new chat.NassPreferences(storage.sharedPreferenceProvider(), session.getUrl())));
      // The image cache is the storage component's one database, as EnvironmentManager's cacheProvider.
      ServiceNowSessionMembersInjector.injectImageCache(session, once(() -> Preconditions.checkNotNullFromComponent(storage.localGlideDbHelper())));
      ServiceNowSessionMembersInjector.injectHttpClient(session, httpClient);
      ServiceNowSessionMembersInjector.injectHttpCache(session, httpCache);
      // The cookies of the instance's requests: the store behind every client's cookie jar.
      ServiceNowSessionMembersInjector.injectCookieStore(session, once(cookieDirector::getCookieStore));
      // Revoking sends the token itself as a parameter, so it goes through a client without the
      // session's token chain (that chain needs the AuthenticationManager, which holds this API).
      ServiceNowSessionMembersInjector.injectOAuthRevokeApiProvider(session, once(() -> new Retrofit.Builder()
          .baseUrl(session.getBaseUrl())
          .client(provideOkHttpClientBuilder().build())
          .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
          .build().create(app.network.OAuthRevokeApi.class)));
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
      // Sign-in: the instance's OAuth endpoints, with one authorization configuration per flow
      // (AuthenticationManager.createAuthIntent / getReauthIntent): login, forced local login,
      // mobile HOP read and read-write, and re-authentication (the reauth=true endpoint).
      Lazy<com.zennetec.sdk.auth.AuthEndpointProvider> authEndpoints = once(() -> new com.zennetec.sdk.auth.AuthEndpointProvider(
          sdkConfig.getContextHolder().getClientType(), session, deviceRegistrationManagerProvider.get()));
      javax.inject.Provider<android.net.Uri> tokenUri = () -> appModule2.provideTokenUri(authEndpoints.get());
      javax.inject.Provider<android.net.Uri> authorizationUri = () -> appModule2.provideAuthorizationUri(authEndpoints.get());
      ServiceNowSessionMembersInjector.injectAuthenticationManagerProvider(session, once(() -> com.zennetec.sdk.auth.AuthenticationManager_Factory.newInstance(
          sdkConfig,
          session,
          () -> sdkConfig.getSessionUrl() != null ? new environment.Environment(sdkConfig.getSessionUrl()) : null,
          // AppAuth's requests (token exchange, revoke) go through the SDK's OkHttp client.
          () -> new AuthFactory().createAuthService(context, new com.zennetec.sdk.auth.AuthConfigProvider(appConfigManager, sdkConfig),
              AuthSessionFactory.provideAuthSession(appModule, provideOkHttpClientBuilder(), okHttpClientBuilderSetter, cookieDirector)),
          once(session::getUserRepo),
          () -> appModule2.buildAuthRequest(tokenUri.get(), authorizationUri.get()),
          () -> appModule2.buildLocalLoginRequest(tokenUri.get(), authorizationUri.get()),
          () -> appModule2.buildReadRequest(tokenUri.get(), authorizationUri.get(), session),
          () -> appModule2.buildReadWriteRequest(tokenUri.get(), authorizationUri.get(), session),
          appModule2.buildBasicRequest(tokenUri.get(), appModule2.provideFlaggedAuthorizationUri(authEndpoints.get())),
          appConfigManager,
          new com.zennetec.sdk.utils.TimeSource(),
          session.getOAuthRevokeApi(),
          sdkConfig.getFeatureFlags(),
          crashReporter,
          customTabsCustomizerProvider,
          accountSessionStoreProvider.get(),
          new com.zennetec.nowchat.helpers.RandomUUIDProvider(),
          new com.zennetec.sdk.auth.AuthorizationRequestFactory(sdkConfig.getContextHolder()))));
      ServiceNowSessionMembersInjector.injectRecordStoreProvider(session, once(records.SessionRecordStore::new));
      ServiceNowSessionMembersInjector.injectSessionHistoryProvider(session, once(records.SessionHistoryStore::new));
      // The session is what knows its connection to the instance.
      ServiceNowSessionMembersInjector.injectConnectionInfoProvider(session, once(() -> session));
      ServiceNowSessionMembersInjector.injectSessionCacheProvider(session, once(com.zennetec.sdk.SessionCacheStore::new));
      // The session's own offline database, named after its user key (the hashed instance url,
      // as the HTTP cache directory: the url itself holds path separators).
      Lazy<String> userKey = once(() -> AppModule2.resolveUserKey(session, new com.zennetec.sdk.utils.HashUtils()));
      Lazy<com.zennetec.sdk.offline.db.OfflineDatabase> offlineDatabase = once(() -> appModule2.createOfflineDatabase(
          storage.roomDatabaseBuilder(), userKey.get(),
          sessionKey -> timber.log.Timber.d("Opening the offline database of %s", sessionKey)));
      Lazy<app.notifications2.OfflineSyncScheduler> offlineSyncScheduler = once(() -> new app.notifications2.OfflineSyncScheduler(
          new app.notifications2.OfflineSyncWorkerFactory(session.getOfflineCacheManager()),
          new app.notifications2.IncrementalOfflineSyncWorkerFactory(session.getOfflineCacheManager()),
          androidx.work.WorkManager.getInstance(context)));
      ServiceNowSessionMembersInjector.injectOfflineManagerProvider(session, once(() -> appModule2.provideOfflineManager(
          appModule2.provideOfflineDao(offlineDatabase.get()), restClient.get(), new com.zennetec.sdk.utils.NetworkUtils(),
          storage.secureStorage(), session, offlineSyncScheduler.get(),
          () -> timber.log.Timber.d("Starting the offline manager of %s", session.getUrl()))));
      // The offline cache of the instance: downloads, incremental refreshes and the outbox sync,
      // over the session's offline database and preferences.
      Lazy<com.zennetec.sdk.offline.OfflinePreferences> offlinePreferences = once(() -> com.zennetec.sdk.offline.OfflinePreferencesFactory.newInstance(
          storage.sharedPreferenceProvider(), session.getUrl()));
      Lazy<com.zennetec.sdk.offline.DisposableRegistry> offlineDisposables = once(com.zennetec.sdk.offline.DisposableRegistry::new);
      Lazy<com.zennetec.sdk.offline.ConnectivityChecker> offlineScripts = once(() -> new com.zennetec.sdk.offline.ConnectivityChecker(
          appModule.getScriptStore(scriptDatabaseProvider.get())));
      Lazy<com.zennetec.sdk.offline.AttachmentDownloader> attachmentDownloader = once(() -> new com.zennetec.sdk.offline.AttachmentDownloader(
          appModule2.provideOfflineDao(offlineDatabase.get()), restClient.get(), new com.zennetec.sdk.utils.UiEvent(),
          storage.secureStorage(), session.getUrl(), offlineDisposables.get()));
      Lazy<com.zennetec.sdk.offline.OfflineSyncStatusRepository> offlineSyncStatus = once(() -> com.zennetec.sdk.offline.OfflineSettingsFactory.newInstance(
          storage.sharedPreferenceProvider(), session.getUrl()));
      Lazy<com.zennetec.sdk.offline.OfflineEntityFileStore> offlineEntityStore = once(() -> new com.zennetec.sdk.offline.OfflineEntityFileStore(
          gsonProvider.get(), storage.secureStorage()));
      Lazy<com.zennetec.sdk.offline.OfflineEntityPlaceholderResolver> placeholderResolver = once(() -> new com.zennetec.sdk.offline.OfflineEntityPlaceholderResolver(
          offlineDatabase.get(), gsonProvider.get(), new com.zennetec.sdk.offline.OfflineRecordMapper(), offlineEntityStore.get()));
      Lazy<com.zennetec.sdk.offline.OfflineCachedDateInfoManager> offlineCacheTimes = once(() -> new com.zennetec.sdk.offline.OfflineCachedDateInfoManager(
          offlinePreferences.get()));
      Lazy<app.offline.sync.OfflineWriteBackSyncer> writeBackSyncer = once(() -> new app.offline.sync.OfflineWriteBackSyncer(
          restClient.get(), writeBackActionDaoProvider.get(), dataAdapter.get(), documentScriptService.get(),
          new com.zennetec.sdk.offline.OfflineWriteBackActionsFactory(new ImageParamBase64Processor(storage.secureStorage(), new ImageServerParamValueTestWrapper())),
          networkApiVersion.get()));
      ServiceNowSessionMembersInjector.injectOfflineCacheManagerProvider(session, once(() -> new com.zennetec.sdk.offline.OfflineCacheManager(
          restClient.get(),
          offlineDatabase.get(),
          offlinePreferences.get(),
          gsonProvider.get(),
          attachmentDownloader.get(),
          offlineScripts.get(),
          scriptRepository.get(),
          context,
          sdkConfig,
          new com.zennetec.sdk.offline.OfflinePreferences2(storage.sharedPreferenceProvider(), session::getServerProperties, session, session.getUrl()),
          new app.schedule.ScheduleCache(new app.schedule.AgentSchedulePreferences(gsonProvider.get(), storage.sharedPreferenceProvider(), session.getUrl()),
              new com.zennetec.sdk.utils.TimeSource()),
          new com.zennetec.sdk.utils.TimeSource(),
          offlineEntityStore.get(),
          placeholderResolver.get(),
          new com.zennetec.sdk.offline.RefreshJobScheduler(AppModule.getJobScheduler(context)),
          session.getServerProperties(),
          session::getAppseeAnalyticsTracker,
          new com.zennetec.sdk.offline.BackgroundPollController(geoLocatorProvider.get(), session::getOfflineCacheManager),
          offlineSyncStatus.get(),
          new com.zennetec.sdk.offline.OfflinePayloadProcessor(
              sdkConfig,
              offlineDatabase.get(),
              gsonProvider.get(),
              offlineScripts.get(),
              attachmentDownloader.get(),
              offlineSyncStatus.get(),
              offlinePreferences.get(),
              offlineEntityStore.get(),
              placeholderResolver.get(),
              offlineCacheTimes.get(),
              new com.zennetec.sdk.offline.DocumentUiState(offlinePreferences.get(), java.util.Date::new, appModule2.reminderOffsets()),
              offlineDisposables.get(),
              new com.zennetec.sdk.storage.LocalGlideDbInitializer(mobileScriptApi.get(), storage.localGlideDbHelper(), session),
              metadataRepositoryProvider.get(),
              new com.zennetec.sdk.offline.OfflineDocumentStore(offlineDatabase.get(), apiVersion, documentScriptService.get())),
          offlineCacheTimes.get(),
          offlineDisposables.get(),
          dataAdapter.get(),
          networkApiVersion,
          () -> new app.keyval.KeyValRepository(mobileScriptDatabaseProvider.get()),
          documentScriptService.get(),
          writeBackSyncer.get(),
          new com.zennetec.sdk.offline.OfflineDatabaseFiles(offlineDatabase, offlinePreferences, userKey.get() + "_offline-db"),
          new com.zennetec.sdk.offline.OfflineDocumentDataInflater(appModule2.provideOfflineDao(offlineDatabase.get()), session.getServerProperties(),
              gsonProvider.get(), documentScriptService.get()))));
      // Offline documents, refreshed items and offline attachments of the session.
      javax.inject.Provider<app.network.DocumentVersion> documentVersion = () ->
          session.getApiVersion().isV2Supported() ? app.network.DocumentVersion.V2 : app.network.DocumentVersion.V1;
      Lazy<com.zennetec.sdk.offline.OfflineDocumentRepository> offlineDocumentRepository = once(() -> new com.zennetec.sdk.offline.OfflineDocumentRepository(
          documentVersion, documentScriptService.get(), session::getOfflineCacheManager, uiRulesProcessor.get(), dataAdapter.get()));
      ServiceNowSessionMembersInjector.injectOfflineDocumentRepository(session, offlineDocumentRepository);
      ServiceNowSessionMembersInjector.injectDocumentQueryRouter(session, once(() -> new com.zennetec.sdk.offline.DocumentQueryRouter(
          apiVersion, session::getOfflineCacheManager, documentScriptService.get())));
      ServiceNowSessionMembersInjector.injectRefreshedItemLoaderProvider(session, once(() -> new com.zennetec.sdk.offline.RefreshedItemLoader(
          apiVersion, documentScriptService.get(),
          new com.zennetec.sdk.offline.OfflineRefreshedItemBuilder(offlineDocumentRepository.get(), postWriteBackBuilder.get()))));
      Lazy<com.zennetec.sdk.offline.OfflineActionExecutor> offlineActionExecutor = once(() -> com.zennetec.sdk.offline.OfflineActionExecutorFactory.provide(
          scriptRepository.get(), gsonProvider.get(), new app.offline.capabilities.OfflineScriptClient()));
      javax.inject.Provider<com.zennetec.sdk.offline.OfflineWriteBackService> offlineWriteBackService = () -> new com.zennetec.sdk.offline.OfflineWriteBackService(
          mobileScriptApi.get(), writeBackActionDaoProvider.get(), gsonProvider.get(), session.getApiVersion());
      Lazy<com.zennetec.sdk.offline.OfflineAttachmentManager> offlineAttachmentManager = once(() -> new com.zennetec.sdk.offline.OfflineAttachmentManager(
          appModule2.provideOfflineDao(offlineDatabase.get()),
          attachmentDownloader.get(),
          new com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager(appModule2.provideOfflineDao(offlineDatabase.get()), restClient.get(),
              attachmentDownloader.get(), storage.secureStorage(), sdkConfig, session.getUrl()),
          context.getResources(),
          new com.zennetec.sdk.offline.AttachmentUploader(documentVersion,
              offlineActionExecutor.get(), offlineWriteBackService),
          session.getOfflineCacheManager(),
          networkApiVersion,
          sdkConfig::getFeatureFlags,
          documentScriptService.get()));
      ServiceNowSessionMembersInjector.injectOfflineAttachmentManager(session, offlineAttachmentManager);
      // The outbox: actions taken offline, sent when the instance is reachable again.
      Lazy<com.zennetec.sdk.offline.OfflineRefreshController> offlineRefreshController = once(() -> new com.zennetec.sdk.offline.OfflineRefreshController(
          session.getOfflineCacheManager(),
          offlineActionExecutor.get(),
          offlineWriteBackService.get(),
          writeBackActionDaoProvider.get(),
          postWriteBackBuilder.get(),
          new com.zennetec.sdk.offline.NetworkClient(writeBackSyncer.get(), writeBackActionDaoProvider.get()),
          context.getResources(),
          networkApiVersion,
          new com.zennetec.sdk.offline.OfflineRefreshedItemBuilder(offlineDocumentRepository.get(), postWriteBackBuilder.get()),
          offlineDocumentRepository.get(),
          sdkConfig::getConfig,
          new app.offline.capabilities.ServerCapabilities(apiVersion, session::getOfflineCacheManager, session::getServerProperties, documentVersion)));
      ServiceNowSessionMembersInjector.injectOfflineRefreshControllerProvider(session, offlineRefreshController);
      ServiceNowSessionMembersInjector.injectOutboxViewModelProvider(session, once(() -> new com.zennetec.sdk.offline.OutboxViewModel(
          offlineRefreshController.get(), offlineAttachmentManager.get())));
      // The session user's attachments waiting to be sent, in the app's secure storage.
      ServiceNowSessionMembersInjector.injectAttachmentFileManagerProvider(session, once(() -> AppModule2.provideAttachmentsService(
          storage.secureStorage(), session.getUrl(), context, session, new com.zennetec.sdk.utils.FileUtils(), sdkConfig)));
      // Uploads need a device lock (PIN) unless this is a debug build.
      ServiceNowSessionMembersInjector.injectAttachmentRepositoryProvider(session, once(() -> new app.attachment.di.AttachmentRepository(
          session::getServerProperties,
          new app.filter2.PinlessDeviceGuard((android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE),
              context.getResources(), sdkConfig, remoteLogSenderProvider.get()),
          session::getAttachmentFileManager,
          session::getAttachmentsFailureMetadataStore,
          new app.res.BuildConfigWrapper().isDebugBuild(),
          new com.zennetec.sdk.utils.FileUtils())));
      // The device's push registration with this instance: PushRegistrationRepository posts the
      // Firebase token to the instance's push installation API under the app's push application
      // name (the name the app component's notification calls use: its client constants' app name).
      ServiceNowSessionMembersInjector.injectPushRegistrationManagerProvider(session, once(() -> new push.PushRegistrationManager(
          firebaseTracerProvider.get(),
          di3.ServiceInstanceFactory.newInstance(new push.PushRegistrationRepository(retrofit.get().create(StargateApi.class),
              session.getApiVersion(), retrofit.get().create(app.network.PushNotificationApi.class)),
              new di3.RandomIntProvider(), new di3.PushModule().provideMoshi()),
          session.getAuthenticationManager(), kotlinx.coroutines.Dispatchers.getIO(),
          sdkConfig.getContextHolder().getAnalyticsAppName())));
      Lazy<com.zennetec.sdk.scripts.ScriptCacheManager> scriptCacheManager = once(() -> new com.zennetec.sdk.scripts.ScriptCacheManager(
          appModule.getScriptStore(scriptDatabaseProvider.get()),
          () -> new com.zennetec.sdk.scripts.SharedScriptDownloader(new com.zennetec.sdk.utils.FilesUtils(), restClient.get(),
              storage.secureStorage(), new com.zennetec.sdk.scripts.ScriptDownloader(restClient.get())),
          new com.zennetec.sdk.utils.AssetTextReader(context),
          new com.zennetec.sdk.utils.HashUtils()));
      // The client scripts of the instance's screens run in a web view of their own, with the
      // bridges to the instance's REST API, the client and the translation cache.
      ServiceNowSessionMembersInjector.injectClientScriptRunnerProvider(session, once(() -> {
        WebViewScriptEnvironment clientScriptEnvironment = new WebViewScriptEnvironment(
            () -> new WebView(context), Looper.getMainLooper(), AndroidSchedulers.mainThread());
        app.veldavex.ClientScriptStore clientScriptStore = new app.veldavex.ClientScriptStore();
        return new app.veldavex.ClientScriptRunner(
            clientScriptEnvironment,
            new app.bridge.MobileServerBridge(clientScriptEnvironment, retrofit.get().create(StargateApi.class), gsonProvider.get(), clientScriptStore),
            new app.bridge.ClientBridge(),
            scriptCacheManager.get(),
            new app.bridge.TranslationCacheBridge(),
            Looper.getMainLooper(),
            clientScriptStore);
      }));
      // The instance's shared scripts: downloaded into the script store, then loaded with the
      // bridges to the local databases, metadata, offline documents and key-value store.
      ServiceNowSessionMembersInjector.injectScriptSyncManager(session, once(() -> new com.zennetec.sdk.scripts.ScriptSyncManager(
          scriptRepository.get(),
          scriptCacheManager.get(),
          new com.zennetec.sdk.offline.DatabaseBridge(storage.localGlideDbHelper()),
          new metadata.MetadataScriptInterface(metadataRepositoryProvider.get()),
          new com.zennetec.sdk.scripts.DocumentStoreBridge(appModule2.provideOfflineDao(offlineDatabase.get())),
          new app.keyval.KeyValStorageBridge(new app.keyval.KeyValRepository(mobileScriptDatabaseProvider.get())),
          mobileScriptApi.get())));
      ServiceNowSessionMembersInjector.injectEnvironmentComponentProvider(session, once(() -> new SessionEnvironmentComponent(session)));
      ServiceNowSessionMembersInjector.injectAppScopeResolver(session, once(() -> new com.zennetec.sdk.analytics.AppScopeResolver(
          gsonProvider.get(), metadataRepositoryProvider.get())));
      Lazy<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsProperties = once(() -> new com.zennetec.sdk.properties.AnalyticsPropertiesRepo(
          storage.sharedPreferenceProvider(), session));
      ServiceNowSessionMembersInjector.injectAnalyticsSettingsProvider(session, once(() -> new com.zennetec.sdk.analytics.AnalyticsSettingsProvider(
          analyticsProperties.get(),
          session, context.getResources(), new com.zennetec.sdk.utils.UrlHelper(sdkConfig.getContextHolder()), context,
          sdkConfig.getContextHolder())));
      // Usage analytics and screen-load traces of the session, behind the user's analytics consent.
      ServiceNowSessionMembersInjector.injectPerformanceTracerProvider(session, once(() -> {
        com.zennetec.sdk.analytics.AnalyticsFacade analyticsFacade = new com.zennetec.sdk.analytics.AnalyticsFacade();
        com.zennetec.sdk.analytics.AppseePreferences appseePreferences = appseePreferencesStore.get();
        com.zennetec.sdk.analytics.AnalyticsRepository analyticsRepository = analyticsRepositoryStore.get();
        return new com.zennetec.sdk.analytics.AppseePerformanceTracer(
            new com.zennetec.sdk.analytics.LanguageResolver(context),
            session.getAnalyticsSettings(),
            analyticsRepository,
            analyticsFacade,
            appseePreferences,
            new com.zennetec.sdk.analytics.AppseeConsentManager(session.getAnalyticsSettings(), session::getPerformanceTracer, analyticsRepository,
                appseePreferences, session),
            session.getUserRepo(),
            sdkConfig,
            new com.zennetec.sdk.analytics.ServiceNowAuthTokenProvider(sdkConfig),
            new com.zennetec.sdk.utils.UrlHelper(sdkConfig.getContextHolder()),
            analyticsProperties.get(),
            new com.zennetec.sdk.utils.HashUtils(),
            () -> session,
            session.getServerProperties(),
            io.reactivex.rxjava3.schedulers.Schedulers.io(),
            new com.zennetec.sdk.analytics.AnalyticsEventQueue2(analyticsFacade, session.getAnalyticsSettings()));
      }));
    }

    /** At most this many bytes of HTTP responses are cached for a session. */
    private static final long HTTP_CACHE_SIZE = 10L * 1024 * 1024;

    /**
     * The graph of one session for the objects built outside it: the image views get the secure
     * file store, the session and its auth manager (for the token of protected images).
     */
    private final class SessionEnvironmentComponent implements di.EnvironmentComponent {
      private final ServiceNowSession session;

      SessionEnvironmentComponent(ServiceNowSession session) {
        this.session = session;
      }

      @Override
      public void injectView(com.zennetec.sdk.ui.views.ImageOptions imageOptions) {
        injectView((com.zennetec.sdk.ui.views.ImageDelegateBase) imageOptions);
      }

      @Override
      public void injectView(com.zennetec.sdk.ui.views.ImageDelegateBase imageDelegate) {
        imageDelegate.setFileVault(storage.secureStorage());
        imageDelegate.setEnvironment(session);
        imageDelegate.setAuthenticationManager(session.getAuthenticationManager());
      }
    }

    private static <T> Lazy<T> once(Provider<T> provider) {
      return DoubleCheck.lazy(provider);
    }

    @Override
    public void injectFullScreenVideoActivity(FullScreenVideoActivity fullScreenVideoActivity) {
      fullScreenVideoActivity.themeColorsProvider = themeColorsProvider;
    }

    @Override
    public void injectSSOLoginActivity(com.zennetec.sdk.auth.SSOLoginActivity activity) {
      com.zennetec.sdk.auth.SSOLoginActivityMembersInjector.injectIntentInterceptor(activity, intentReceiver);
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
