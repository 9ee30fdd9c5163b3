/*
 * Assembles the application's dependency graph. The builder takes the host, the storage component
 * and the theming component, and ApplicationComponent wires providers for caches, network-token
 * handling, Gson and Retrofit, cookies, per-activity injectors and view models. Providers wrapped
 * in DoubleCheck hold one instance per component; the other providers build new objects on each
 * request. The subcomponent factories capture the component, so ScanQrActivity and
 * DeviceRegistrationActivity injection can reach its shared providers and the theming component.
 * Construction order matters: initialize must finish before initialize1, which reads the
 * view-model map built there.
 */
package injection;

import android.webkit.CookieManager;

import androidx.lifecycle.ViewModelProvider;

import adapter.Adapter;
import adaptiveauth.AdaptiveAuthConfig;
import adaptiveauth.AdaptiveAuthHost;
import com.zennetec.adaptive_auth.ui.ScanQrViewModel;
import com.zennetec.adaptive_auth.ui.ScanQrViewModel_Factory;
import authheader.AuthHeaderProvider;
import authheader.AuthHeaderProviderFactory;
import media.avc.factory.AvcDecoderConfigurationRecordFactory;
import avc.AvcDecoderFactory;
import app.cache.CacheKeyBuilder;
import cache.CacheKeyBuilderFactory;
import app.cache.CacheRepository;
import app.cache.CacheRepositoryFactory;
import client.identifier.ClientIdentifierRepository;
import clientidentifier.ClientIdentifierRepositoryFactory;
import com.google.gson.Gson;
import com.zennetec.adaptive_auth.ui.DeviceRegistrationActivity;
import com.zennetec.adaptive_auth.ui.ScanQrActivity;
import com.zennetec.storage.StorageComponentApi;
import com.zennetec.storage.SharedPreferenceProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.theming.ThemingComponent;
import app.injection2.DeviceRegistrationMembersInjector;
import app.injection2.ScanQrMembersInjector;
import app.auth.networktoken.DeviceRegistrationManager;
import networktoken.DeviceRegistrationManagerFactory;
import app.auth.networktoken.DeviceTrustEnabledRepository;
import networktoken.NetworkTokenCacheFactory;
import app.auth.networktoken.NetworkTokenInterceptor;
import app.auth.networktoken.NetworkTokenResponseHandler;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import app.permission.PermissionController;
import app.permission.PermissionFacade;
import providers.NetworkTokenProvider;
import di.providers.ModelProvider;
import providers.ModelProviderFactory;
import app.storage.SecureCacheStore;
import securestore.SecureCacheStoreFactory;
import app.model.ThemedActivityHelper;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import webview.timeout.WebViewTimeoutRepository;
import webview.timeout.ItemFactory;
import retrofit2.Retrofit;

public final class DaggerAppComponent {
  /**
   * The returned builder must receive all three components before build(); otherwise build()
   * throws IllegalStateException.
   */
  public static InjectorProvider.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the whole graph, one instance per build() call. Its provider fields are assigned once
   * during construction and are not reassigned afterwards.
   */
  private static final class ApplicationComponent implements InjectorProvider {
    private final AdaptiveAuthHost appComponent;

    private final StorageComponentApi storage;

    /**
     * Both activity injectors read flow() and liveData() from this component at injection time,
     * and a null from either throws NullPointerException.
     */
    private final ThemingComponent dispatcher;

    private dagger.internal.Provider<SharedPreferenceProvider> sharedPreferenceProvider;

    private dagger.internal.Provider<SecureCacheStore> secureCacheStore;

    private dagger.internal.Provider<AdaptiveAuthHost> adaptiveAuthHost;

    /**
     * This provider is not memoized, so each get asks the host through bindString again. The
     * provider itself, not a resolved string, is handed to CacheKeyBuilder and the WebView
     * handler.
     */
    private dagger.internal.Provider<String> instanceUrl;

    private dagger.internal.Provider<CacheKeyBuilder> cacheKeyBuilderProvider;

    private dagger.internal.Provider<CacheRepository> cacheRepository;

    private dagger.internal.Provider<ClientIdentifierRepository> clientIdentifierRepository;

    private dagger.internal.Provider<WebViewTimeoutRepository> webViewTimeoutRepository;

    private dagger.internal.Provider<AvcDecoderFactory> avcDecoderFactory;

    private dagger.internal.Provider<ModelProvider> modelProvider;

    private dagger.internal.Provider<NetworkTokenProvider> clientHelper;

    private dagger.internal.Provider<Gson> gson;

    private dagger.internal.Provider<Adapter> adapter;

    private dagger.internal.Provider<AdaptiveAuthConfig> adaptiveAuthConfig;

    private dagger.internal.Provider<CookieManager> cookieManager;

    private dagger.internal.Provider<DeviceRegistrationSubcomponent.Factory> deviceRegistrationFactory;

    private dagger.internal.Provider<ScanQrSubcomponent.Factory> scanQrFactory;

    /**
     * Maps each activity class to its subcomponent factory provider. It is declared raw so that
     * the two differently typed factory providers can be put in through raw casts.
     */
    private dagger.internal.Provider injectorFactories;

    private dagger.internal.Provider<DispatchingAndroidInjector<Object>> androidInjector;

    private dagger.internal.Provider<Retrofit.Builder> gsonConverterFactory;

    private dagger.internal.Provider<AuthHeaderProvider> authHeaderProvider;

    private dagger.internal.Provider<DeviceTrustEnabledRepository> networkTokenCache;

    private dagger.internal.Provider<DeviceRegistrationManager> deviceRegistrationManager;

    private dagger.internal.Provider<ScanQrViewModel> adaptiveAuthModule;

    /**
     * Maps each ViewModel class to its provider. It is raw for the same reason as
     * injectorFactories; ViewModelMapFactory consumes it.
     */
    private dagger.internal.Provider viewModelMap;

    private dagger.internal.Provider<ViewModelFactory> viewModelFactory;

    private final ApplicationComponent self = this;

    private ApplicationComponent(StorageComponentApi storageParam, ThemingComponent dispatcherParam,
        AdaptiveAuthHost appComponentParam) {
      this.appComponent=appComponentParam;
      this.storage=storageParam;
      this.dispatcher = dispatcherParam;
      // initialize builds every provider, including viewModelMap, so it must run before
      // initialize1, which builds the view-model factory from that map.
      initialize(storageParam, dispatcherParam, appComponentParam);
      initialize1(storageParam, dispatcherParam, appComponentParam);
    }

    /**
     * Creates a new SecureCacheStore on each call, reading the storage component's preference
     * provider; a null from the component throws NullPointerException.
     */
    private SecureCacheStore storageModule() {
      return new SecureCacheStore(dagger.internal.Preconditions.checkNotNullFromComponent(storage.sharedPreferenceProvider()));
    }

    private CacheKeyBuilder newSessionModule() {
      return new CacheKeyBuilder(instanceUrl);
    }

    /**
     * Creates a new CacheRepository per call, so the client-identifier, token-store and timeout
     * repositories built through this path each get their own instance rather than a shared one.
     */
    private CacheRepository newRepository() {
      return new CacheRepository(storageModule(), newSessionModule());
    }

    private ClientIdentifierRepository newClientHelper() {
      return new ClientIdentifierRepository(newRepository());
    }

    private DeviceTrustEnabledRepository newTokenStore() {
      return new DeviceTrustEnabledRepository(newRepository());
    }

    /**
     * Reuses the memoized Gson but builds a new Retrofit.Builder each time.
     */
    private Retrofit.Builder gsonConverter() {
      return GsonConverterFactory.provide(gson.get());
    }

    private WebViewTimeoutRepository newAuthModule() {
      return new WebViewTimeoutRepository(newRepository());
    }

    /**
     * Combines a new Retrofit builder with the single Adapter and AdaptiveAuthConfig instances
     * held by their DoubleCheck providers.
     */
    private AuthHeaderProvider newViewModelFactory() {
      return new AuthHeaderProvider(gsonConverter(), adapter.get(), adaptiveAuthConfig.get());
    }

    /**
     * The Lazy wrappers defer creating the two repositories until the handler first uses them,
     * then keep those instances for that handler only. Each call here yields new Lazy wrappers.
     */
    private NetworkTokenResponseHandler newConfigHelper() {
      return new NetworkTokenResponseHandler(dagger.internal.DoubleCheck.lazy(clientIdentifierRepository), dagger.internal.DoubleCheck.lazy(webViewTimeoutRepository), appComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorageComponentApi storageParam,
        final ThemingComponent dispatcherParam, final AdaptiveAuthHost appComponentParam) {
      // StorageProvider queries the storage component again on every get instead of caching the
      // result.
      this.sharedPreferenceProvider = new StorageProvider(storageParam);
      this.secureCacheStore = SecureCacheStoreFactory.create(sharedPreferenceProvider);
      // Wraps the host instance as it is, so every get returns that same object.
      this.adaptiveAuthHost = dagger.internal.InstanceFactory.create(appComponentParam);
      this.instanceUrl = StringBindingFactory.create(adaptiveAuthHost);
      this.cacheKeyBuilderProvider = CacheKeyBuilderFactory.create(instanceUrl);
      this.cacheRepository = CacheRepositoryFactory.create(secureCacheStore, cacheKeyBuilderProvider);
      this.clientIdentifierRepository = ClientIdentifierRepositoryFactory.create(cacheRepository);
      this.webViewTimeoutRepository = ItemFactory.create(cacheRepository);
      this.avcDecoderFactory = AvcDecoderFactoryBindingFactory.create(AvcDecoderConfigurationRecordFactory.getInstance());
      this.modelProvider = ModelProviderFactory.create(avcDecoderFactory);
      // DoubleCheck memoizes: the first get builds the value and later gets return it. This makes
      // the token provider, Gson, Adapter, config and cookie manager single instances per
      // component.
      this.clientHelper = dagger.internal.DoubleCheck.provider(ClientBindingFactory.create(modelProvider));
      this.gson = dagger.internal.DoubleCheck.provider(GsonFactory.getInstance());
      this.adapter = dagger.internal.DoubleCheck.provider(AdapterBindingFactory.create(adaptiveAuthHost));
      this.adaptiveAuthConfig = dagger.internal.DoubleCheck.provider(ConfigBindingFactory.create(adaptiveAuthHost));
      this.cookieManager = dagger.internal.DoubleCheck.provider(CookieManagerFactory.getInstance());
      // Each get creates a new subcomponent factory bound to this component, so activities
      // injected later share its memoized providers.
      this.deviceRegistrationFactory = new dagger.internal.Provider<DeviceRegistrationSubcomponent.Factory>() {
        @Override
        public DeviceRegistrationSubcomponent.Factory get() { return new DeviceRegistrationSubcomponentFactory(self);
          }
      };
      this.scanQrFactory = new dagger.internal.Provider<ScanQrSubcomponent.Factory>() {
        @Override
        public ScanQrSubcomponent.Factory get() { return new ScanQrSubcomponentFactory(self);
          }
      };
      // Injector factories keyed by activity class; the string-keyed map is empty.
      this.injectorFactories = dagger.internal.MapProviderFactory.builder(2).put(DeviceRegistrationActivity.class, (dagger.internal.Provider) deviceRegistrationFactory).put(ScanQrActivity.class, (dagger.internal.Provider) scanQrFactory).build();
      // The dispatching injector chooses a factory by the class of the object being injected.
      // Objects of classes outside the two map keys find no factory here.
      this.androidInjector = DispatchingAndroidInjector_Factory.create(injectorFactories, dagger.internal.MapFactory.emptyMapProvider());
      this.gsonConverterFactory = GsonConverterFactory.create(gson);
      this.authHeaderProvider = AuthHeaderProviderFactory.create(gsonConverterFactory, adapter, adaptiveAuthConfig);
      this.networkTokenCache = NetworkTokenCacheFactory.create(cacheRepository);
      // Wires the same collaborators as coreComponent, but through providers for map-based
      // view-model creation. The repositories come from unscoped providers, so each manager gets
      // new ones.
      this.deviceRegistrationManager = DeviceRegistrationManagerFactory.create(clientHelper, clientIdentifierRepository, authHeaderProvider, webViewTimeoutRepository, networkTokenCache);
      this.adaptiveAuthModule = ScanQrViewModel_Factory.create(deviceRegistrationManager);
      // ScanQrViewModel (the QR registration screen's model) is the single entry the view model
      // factory can create.
      this.viewModelMap = dagger.internal.MapProviderFactory.builder(1).put(ScanQrViewModel.class, (dagger.internal.Provider) adaptiveAuthModule).build();
    }

    @SuppressWarnings("unchecked")
    private void initialize1(final StorageComponentApi storageParam,
        final ThemingComponent dispatcherParam, final AdaptiveAuthHost appComponentParam) {
      // Memoized, so every ScanQrActivity injection shares one ViewModelFactory and its view-model
      // map.
      this.viewModelFactory = dagger.internal.DoubleCheck.provider(ViewModelMapFactory.create(viewModelMap));
    }

    @Override
    public javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjector() {
      // Returns the provider itself, which builds a new DispatchingAndroidInjector on each get.
      return androidInjector;
    }

    @Override
    public NetworkTokenInterceptor authComponent() {
      // Builds a new interceptor on every call, each with its own manager and response handler.
      return new NetworkTokenInterceptor(coreComponent(), newConfigHelper());
    }

    @Override
    public DeviceRegistrationManager coreComponent() {
      // Only the token provider is shared; the other four collaborators are new objects, and each
      // repository is backed by its own CacheRepository.
      return new DeviceRegistrationManager(clientHelper.get(), newClientHelper(), newViewModelFactory(), newAuthModule(), newTokenStore());
    }

    @Override
    public WebViewClientNetworkTokenHandler webViewClientHandler() {
      // The cookie manager is the memoized instance, while the manager and response handler are
      // new. instanceUrl is passed as a provider.
      return new WebViewClientNetworkTokenHandler(cookieManager.get(), coreComponent(), newConfigHelper(), instanceUrl);
    }

    /**
     * Adapts the storage component's accessor into a Provider so SecureCacheStoreFactory can
     * depend on it; a null result throws NullPointerException.
     */
    private static final class StorageProvider implements dagger.internal.Provider<SharedPreferenceProvider> {
      private final StorageComponentApi storage;

      StorageProvider(StorageComponentApi storage) {
        this.storage = storage;
      }

      @Override
      public SharedPreferenceProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(storage.sharedPreferenceProvider());
      }
    }
  }

  /**
   * Collects the three required components. Each setter rejects null at once with
   * NullPointerException, and build() reports any component that was never set.
   */
  private static final class Builder implements InjectorProvider.Builder {
    private AdaptiveAuthHost appComponent;

    private StorageComponentApi storage;

    private ThemingComponent dispatcher;

    @Override
    public Builder appComponent(AdaptiveAuthHost appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder storage(StorageComponentApi storage) {
      this.storage = dagger.internal.Preconditions.checkNotNull(storage);
      return this;
    }

    @Override
    public Builder dispatcher(ThemingComponent dispatcher) {
      this.dispatcher = dagger.internal.Preconditions.checkNotNull(dispatcher);
      return this;
    }

    @Override
    public InjectorProvider build() {
      // The checks run in this order, so if several components are missing, the first unset one in
      // this list is the one reported.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AdaptiveAuthHost.class);
      dagger.internal.Preconditions.checkBuilderRequirement(storage, StorageComponentApi.class);
      dagger.internal.Preconditions.checkBuilderRequirement(dispatcher, ThemingComponent.class);
      // The constructor takes storage, dispatcher and host in that order, which differs from the
      // order of the setters.
      return new ApplicationComponent(storage, dispatcher, appComponent);
    }
  }

  /**
   * Injector for a single ScanQrActivity, created per activity by ScanQrSubcomponentFactory.
   */
  private static final class ScanQrInjector implements ScanQrSubcomponent {
    private final ApplicationComponent applicationComponent;

    private final ScanQrActivity activity;

    private final ScanQrInjector self = this;

    private ScanQrInjector(ApplicationComponent applicationComponent, ScanQrActivity activityParam) {
      this.applicationComponent = applicationComponent;
      this.activity = activityParam;
    }

    private PermissionFacade qrScanner() {
      return new PermissionFacade(activity);
    }

    /**
     * Each injection gets a new PermissionFacade wrapped in a new PermissionController, both bound
     * to this activity.
     */
    private PermissionController qrScannerHelper() {
      return new PermissionController(qrScanner());
    }

    private ThemedActivityHelper qrSessionHelper() {
      // If the theming component's flow() returns null, this throws NullPointerException.
      return new ThemedActivityHelper(activity, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.dispatcher.flow()));
    }

    @Override
    public void inject(ScanQrActivity arg0) {
      injectActivity(arg0);
    }

    /**
     * Sets four members in sequence: the shared view-model factory, live state from the theming
     * component, and two helpers built new for this call.
     */
    private ScanQrActivity injectActivity(ScanQrActivity instance) {
      // The memoized factory is cast to ViewModelProvider.Factory to match the activity's field.
      ScanQrMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) applicationComponent.viewModelFactory.get());
      ScanQrMembersInjector.injectLiveState(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.dispatcher.liveData()));
      ScanQrMembersInjector.injectPermissions(instance, qrSessionHelper());
      ScanQrMembersInjector.injectNavigator(instance, qrScannerHelper());
      return instance;
    }
  }

  /**
   * Injector for a single DeviceRegistrationActivity. It sets only the UI state and a themed
   * helper built new for each injection.
   */
  private static final class DeviceRegistrationInjector implements DeviceRegistrationSubcomponent {
    private final ApplicationComponent applicationComponent;

    private final DeviceRegistrationActivity activity;

    private final DeviceRegistrationInjector self = this;

    private DeviceRegistrationInjector(ApplicationComponent applicationComponent,
        DeviceRegistrationActivity activityParam) {
      this.applicationComponent = applicationComponent;
      this.activity = activityParam;
    }

    private ThemedActivityHelper sessionHelper() {
      return new ThemedActivityHelper(activity, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.dispatcher.flow()));
    }

    @Override
    public void inject(DeviceRegistrationActivity arg0) {
      injectActivity(arg0);
    }

    private DeviceRegistrationActivity injectActivity(DeviceRegistrationActivity instance) {
      DeviceRegistrationMembersInjector.injectUiState(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.dispatcher.liveData()));
      DeviceRegistrationMembersInjector.injectSettings(instance, sessionHelper());
      return instance;
    }
  }

  /**
   * Bound to one component. Each create call returns a new injector for the given activity and
   * throws NullPointerException if the activity is null.
   */
  private static final class ScanQrSubcomponentFactory implements ScanQrSubcomponent.Factory {
    private final ApplicationComponent applicationComponent;

    private ScanQrSubcomponentFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScanQrSubcomponent create(ScanQrActivity arg0) {
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new ScanQrInjector(applicationComponent, arg0);
    }
  }

  /**
   * Bound to one component. Each create call returns a new DeviceRegistrationInjector and throws
   * NullPointerException if the activity is null.
   */
  private static final class DeviceRegistrationSubcomponentFactory implements
      DeviceRegistrationSubcomponent.Factory {
    private final ApplicationComponent applicationComponent;

    private DeviceRegistrationSubcomponentFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceRegistrationSubcomponent create(DeviceRegistrationActivity arg0) {
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new DeviceRegistrationInjector(applicationComponent, arg0);
    }
  }
}
