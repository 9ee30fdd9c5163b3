/*
 * Dagger factory that builds the EnvironmentManager through
 * ServiceNowSdkFactory.createServiceNowSdk from thirteen providers. The inputs cover context,
 * tracing, preferences, config, networking, crash reporting, policy and app objects, plus an auth
 * provider and a search launcher. get resolves eleven providers eagerly and wraps the auth and
 * search providers in DoubleCheck.lazy, so those two are not created while the manager is built.
 * The static provideSdkComponent passes the lazies on as method references and rejects a null
 * manager with a NullPointerException.
 */
package app.di3;

import android.content.Context;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.NavigationListener;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.DebugDrawerTransactionHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.CrashReporter;
import config.AppConfigManager;
import http.CookieDirector;
import config.MamPolicies;
import http.OkHttpClientBuilderSetter;
import app.net.IntentReceiver;
import app.res.AdaptiveAuthProvider;
import app.globalsearch.GlobalSearchDestinationLauncher;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.Lazy;
public final class SdkComponentFactory2 implements Factory<EnvironmentManager> {
  private final ServiceNowSdkFactory module;

  private final Provider<Context> context;

  /**
   * Supplies the FirebaseTracer that provideSdkComponent receives as firebaseTracer.
   */
  private final Provider<FirebaseTracer> sessionProvider;

  /**
   * Supplies the DebugDrawerTransactionHandler that provideSdkComponent names preferencesStore.
   */
  private final Provider<DebugDrawerTransactionHandler> preferencesProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<IntentReceiver> intentReceiverProvider;

  private final Provider<CookieDirector> cookieDirectorProvider;

  private final Provider<OkHttpClientBuilderSetter> okHttpClientBuilderSetterProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<MamPolicies> mamPoliciesProvider;

  private final Provider<SkyNowApp> appProvider;

  /**
   * get wraps this provider in DoubleCheck.lazy, so it is resolved at most once: on the first call
   * through the method reference handed to createServiceNowSdk, and not at all if that reference
   * is never called.
   */
  private final Provider<AdaptiveAuthProvider> adaptiveAuthProvider;

  /**
   * Supplies the NavigationListener that provideSdkComponent receives as clientConfig.
   */
  private final Provider<NavigationListener> clientConfigProvider;

  /**
   * Wrapped lazily in get in the same way as adaptiveAuthProvider, with the same at-most-once
   * resolution.
   */
  private final Provider<GlobalSearchDestinationLauncher> globalSearchLauncherProvider;

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public SdkComponentFactory2(ServiceNowSdkFactory module, Provider<Context> context,
      Provider<FirebaseTracer> sessionProvider, Provider<DebugDrawerTransactionHandler> preferencesProvider,
      Provider<AppConfigManager> appConfigManagerProvider, Provider<IntentReceiver> intentReceiverProvider,
      Provider<CookieDirector> cookieDirectorProvider, Provider<OkHttpClientBuilderSetter> okHttpClientBuilderSetterProvider,
      Provider<CrashReporter> crashReporterProvider, Provider<MamPolicies> mamPoliciesProvider,
      Provider<SkyNowApp> appProvider, Provider<AdaptiveAuthProvider> adaptiveAuthProvider,
      Provider<NavigationListener> clientConfigProvider, Provider<GlobalSearchDestinationLauncher> globalSearchLauncherProvider) {
    this.module = module;
    this.context = context;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.intentReceiverProvider = intentReceiverProvider;
    this.cookieDirectorProvider = cookieDirectorProvider;
    this.okHttpClientBuilderSetterProvider = okHttpClientBuilderSetterProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.mamPoliciesProvider = mamPoliciesProvider;
    this.appProvider = appProvider;
    this.adaptiveAuthProvider = adaptiveAuthProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.globalSearchLauncherProvider = globalSearchLauncherProvider;
  }

  public static SdkComponentFactory2 create(ServiceNowSdkFactory module,
      Provider<Context> context, Provider<FirebaseTracer> sessionProvider,
      Provider<DebugDrawerTransactionHandler> preferencesProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IntentReceiver> intentReceiverProvider, Provider<CookieDirector> cookieDirectorProvider,
      Provider<OkHttpClientBuilderSetter> okHttpClientBuilderSetterProvider, Provider<CrashReporter> crashReporterProvider,
      Provider<MamPolicies> mamPoliciesProvider, Provider<SkyNowApp> appProvider,
      Provider<AdaptiveAuthProvider> adaptiveAuthProvider, Provider<NavigationListener> clientConfigProvider,
      Provider<GlobalSearchDestinationLauncher> globalSearchLauncherProvider) {
    return new SdkComponentFactory2(module, context, sessionProvider, preferencesProvider, appConfigManagerProvider, intentReceiverProvider, cookieDirectorProvider, okHttpClientBuilderSetterProvider, crashReporterProvider, mamPoliciesProvider, appProvider, adaptiveAuthProvider, clientConfigProvider, globalSearchLauncherProvider);
  }

  /**
   * Arguments are positional and forwarded to createServiceNowSdk in this same order. The two Lazy
   * parameters become method references to their get, so the SDK receives callables that defer
   * resolution rather than the objects themselves.
   */
  public static EnvironmentManager provideSdkComponent(ServiceNowSdkFactory module,
      Context context, FirebaseTracer firebaseTracer, DebugDrawerTransactionHandler preferencesStore,
      AppConfigManager appConfigManager, IntentReceiver intentReceiver,
      CookieDirector cookieDirector, OkHttpClientBuilderSetter okHttpClientBuilderSetter,
      CrashReporter crashReporter, MamPolicies mamPolicies, SkyNowApp skyNowApp,
      Lazy<AdaptiveAuthProvider> adaptiveAuthProvider, NavigationListener clientConfig,
      Lazy<GlobalSearchDestinationLauncher> globalSearchDestinationLauncher) {
    return Preconditions.checkNotNullFromProvides(module.createServiceNowSdk(context, firebaseTracer, preferencesStore, appConfigManager, intentReceiver, cookieDirector, okHttpClientBuilderSetter, crashReporter, mamPolicies, skyNowApp, adaptiveAuthProvider::get, clientConfig, globalSearchDestinationLauncher::get));
  }

  /**
   * Each call resolves the eager providers again and builds a new manager. Nothing is cached here,
   * so whether the EnvironmentManager is shared depends on how the component scopes this factory.
   */
  @Override
  public EnvironmentManager get() {
    // The auth provider and the search launcher are handed over lazily.
    return provideSdkComponent(module, context.get(), sessionProvider.get(), preferencesProvider.get(), appConfigManagerProvider.get(), intentReceiverProvider.get(), cookieDirectorProvider.get(), okHttpClientBuilderSetterProvider.get(), crashReporterProvider.get(), mamPoliciesProvider.get(), appProvider.get(), DoubleCheck.lazy(adaptiveAuthProvider), clientConfigProvider.get(), DoubleCheck.lazy(globalSearchLauncherProvider));
  }
}
