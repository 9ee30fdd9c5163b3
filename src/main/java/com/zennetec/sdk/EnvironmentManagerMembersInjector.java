/*
 * Fills the injectable fields of an EnvironmentManager that was built elsewhere, with one static
 * method per field, each a plain assignment with no check. A dependency comes in one of three
 * forms. A javax.inject.Provider asks the graph again on each get. A dagger.Lazy builds its object
 * on the first get and returns that same object afterwards. The third form is the finished object
 * itself. No method reads another field, so they can run in any order; a field keeps its old value
 * until its method runs, and a null argument is stored as null.
 */
package com.zennetec.sdk;

import lifecycle.GeoLocator;
import com.zennetec.storage.SharedPreferenceProvider;
import com.zennetec.storage.KeystoreHmacSigner;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import com.zennetec.storage.LocalGlideDbHelper;
import com.google.gson.Gson;
import app.auth.networktoken.DeviceRegistrationManager;
import app.network.VerifyInstanceRestClient;
import com.zennetec.storage.SecureStorage;
import metadata.MetadataRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.storage.RoomDatabaseBuilder;
import javax.net.SocketFactory;
import app.attachments.AnalyticsCallbacks;
import com.zennetec.storage.EnvironmentStore;
import com.zennetec.sdk.auth.AccountSessionStore;
import net.gotev.uploadservice.observer.request.GlobalRequestObserver;
import okhttp3.Interceptor;
import com.zennetec.sdk.utils.RootedDeviceGuard;
import com.zennetec.sdk.prelogin.PreLoginRepository;
import app.network2.DeviceInfo;
import java.util.List;

/**
 * Writes the graph's objects into the fields of an EnvironmentManager that already exists. Each
 * inject method assigns its one field; the field names do not follow their types.
 */
public final class EnvironmentManagerMembersInjector {

  /**
   * The Provider is kept, not its value: each get on the field goes back to the graph, so whether
   * callers share one GeoLocator depends on how that type is scoped.
   */
  public static void injectKeyServiceProvider(EnvironmentManager instance, javax.inject.Provider<GeoLocator> keyServiceProvider) {
    instance.keyServiceProvider = keyServiceProvider;
  }

  /**
   * Wrapping in dagger.Lazy defers building the SharedPreferenceProvider until the first get on
   * the field, and later gets return that same object.
   */
  public static void injectSecureStoreProvider(EnvironmentManager instance, dagger.Lazy<SharedPreferenceProvider> secureStoreProvider) {
    instance.secureStoreProvider = secureStoreProvider;
  }

  public static void injectCacheManagerProvider(EnvironmentManager instance, dagger.Lazy<KeystoreHmacSigner> cacheManagerProvider) {
    instance.cacheManagerProvider = cacheManagerProvider;
  }

  public static void injectPushProvider(EnvironmentManager instance, dagger.Lazy<ForegroundNotifier> pushProvider) {
    instance.pushProvider = pushProvider;
  }

  public static void injectExecutorProvider(EnvironmentManager instance, dagger.Lazy<WebViewClientNetworkTokenHandler> executorProvider) {
    instance.executorProvider = executorProvider;
  }

  public static void injectCacheProvider(EnvironmentManager instance, dagger.Lazy<LocalGlideDbHelper> cacheProvider) {
    instance.cacheProvider = cacheProvider;
  }

  public static void injectGsonProvider(EnvironmentManager instance, dagger.Lazy<Gson> gsonProvider) {
    instance.gsonProvider = gsonProvider;
  }

  public static void injectNetworkProvider(EnvironmentManager instance, dagger.Lazy<DeviceRegistrationManager> networkProvider) {
    instance.networkProvider = networkProvider;
  }

  public static void injectFileProvider(EnvironmentManager instance, dagger.Lazy<VerifyInstanceRestClient> fileProvider) {
    instance.fileProvider = fileProvider;
  }

  public static void injectSecureStorageProvider(EnvironmentManager instance, dagger.Lazy<SecureStorage> secureStorageProvider) {
    instance.secureStorageProvider = secureStorageProvider;
  }

  public static void injectSyncServiceProvider(EnvironmentManager instance, dagger.Lazy<MetadataRepository> syncServiceProvider) {
    instance.syncServiceProvider = syncServiceProvider;
  }

  public static void injectAnalyticsProvider(EnvironmentManager instance, dagger.Lazy<FirebaseAnalytics> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectOfflineStoreProvider(EnvironmentManager instance, dagger.Lazy<RoomDatabaseBuilder> offlineStoreProvider) {
    instance.offlineStoreProvider = offlineStoreProvider;
  }

  /**
   * Unlike the Lazy fields, the SocketFactory is already built when this runs, so building it
   * cannot be put off to first use.
   */
  public static void injectSocketFactory(EnvironmentManager instance, SocketFactory socketFactory) {
    instance.socketFactory = socketFactory;
  }

  public static void injectSessionManager(EnvironmentManager instance, AnalyticsCallbacks sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectStorageEvents(EnvironmentManager instance, EnvironmentStore storageEvents) {
    instance.storageEvents = storageEvents;
  }

  public static void injectAuthManagerProvider(EnvironmentManager instance, dagger.Lazy<AccountSessionStore> authManagerProvider) {
    instance.authManagerProvider = authManagerProvider;
  }

  public static void injectGlobalRequestObserver(EnvironmentManager instance, GlobalRequestObserver globalRequestObserver) {
    instance.globalRequestObserver = globalRequestObserver;
  }

  /**
   * The list is stored as passed, so the field refers to the same List object the caller gave; an
   * empty list is stored like any other.
   */
  public static void injectInterceptors(EnvironmentManager instance, List<Interceptor> interceptors) {
    instance.interceptors = interceptors;
  }

  public static void injectLastUrl(EnvironmentManager instance, String lastUrl) {
    instance.lastUrl = lastUrl;
  }

  /**
   * As with the other Lazy fields, nothing is built here; the RootedDeviceGuard is created only
   * when code first calls get on the field.
   */
  public static void injectDeviceInfoProvider(EnvironmentManager instance, dagger.Lazy<RootedDeviceGuard> deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * CustomTabsCustomizer keeps its settings in mutable fields, so each get on this Provider may
   * hand out a fresh, unset customizer or a shared one, depending on how the graph scopes it.
   */
  public static void injectEventSinkProvider(EnvironmentManager instance, javax.inject.Provider<CustomTabsCustomizer> eventSinkProvider) {
    instance.eventSinkProvider = eventSinkProvider;
  }

  public static void injectPreloginManager(EnvironmentManager instance, PreLoginRepository preloginManager) {
    instance.preloginManager = preloginManager;
  }

  /**
   * Assigned directly rather than through a Provider or Lazy, so unless null is passed the
   * VirtualAgentManager already exists before injection.
   */
  public static void injectAuthState(EnvironmentManager instance, VirtualAgentManager authState) {
    instance.authState = authState;
  }

  public static void injectPreferenceStore(EnvironmentManager instance, DeviceInfo preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
