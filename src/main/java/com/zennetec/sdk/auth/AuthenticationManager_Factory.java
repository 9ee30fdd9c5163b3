/*
 * Dagger factory for AuthenticationManager: it keeps one provider per constructor argument and
 * builds a new manager through newInstance on each get(). Most providers are resolved during
 * get(). The environment, the AuthorizationService, the four configuration providers and the tabs
 * customizer are passed on unresolved, so the manager fetches them when needed, and the user
 * repository is wrapped as a dagger.Lazy. Because the manager's constructor restores the saved
 * account, each get() also reads the account store. create and newInstance are the static entry
 * points, one for the component and one for direct construction.
 */
package com.zennetec.sdk.auth;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.sdk.utils.TimeSource;
import config.AppConfigManager;
import com.zennetec.sdk.CustomTabsCustomizer;
import environment.Environment;
import dagger.internal.Provider;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import app.network.OAuthRevokeApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationManager_Factory implements dagger.internal.Factory<AuthenticationManager> {
  // The fields follow the constructor's order. Each holds a provider, and get() decides for each
  // one whether to resolve it now or hand it on.
  private final Provider<EnvironmentManager> clientProvider;

  private final Provider<ServiceNowSession> sdkProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<AuthorizationService> authServiceProvider;

  // Kept as a plain provider here; get() wraps it with DoubleCheck.lazy, so the repository is
  // created no earlier than the manager's first use and at most once per manager.
  private final Provider<UserRepo> userRepoProvider;

  // The login, re-auth, SSO and SSO re-auth configurations, in that order. They reach the manager
  // unresolved, and the manager fetches one on each reset or intent.
  private final Provider<AuthorizationServiceConfiguration> loginIntentProvider;

  private final Provider<AuthorizationServiceConfiguration> reauthIntentProvider;

  private final Provider<AuthorizationServiceConfiguration> ssoIntentProvider;

  private final Provider<AuthorizationServiceConfiguration> ssoReauthIntentProvider;

  // Unlike the four configuration providers above, this one is resolved during get(), so each
  // manager keeps one fixed configuration for its re-auth state and re-auth intent.
  private final Provider<AuthorizationServiceConfiguration> authRequestProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<TimeSource> clockProvider;

  private final Provider<OAuthRevokeApi> oAuthRevokeApiProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<CustomTabsCustomizer> customTabsCustomizerProvider;

  private final Provider<AccountSessionStore> accountStoreProvider;

  private final Provider<RandomUUIDProvider> uuidProvider;

  private final Provider<AuthorizationRequestFactory> authRequestFactoryProvider;

  // Only stores the providers, and nothing is resolved until get(). The parameter order here is
  // the one that create passes on.
  public AuthenticationManager_Factory(Provider<EnvironmentManager> clientProvider,
      Provider<ServiceNowSession> sdkProvider, Provider<Environment> environmentProvider,
      Provider<AuthorizationService> authServiceProvider, Provider<UserRepo> userRepoProvider,
      Provider<AuthorizationServiceConfiguration> loginIntentProvider, Provider<AuthorizationServiceConfiguration> reauthIntentProvider,
      Provider<AuthorizationServiceConfiguration> ssoIntentProvider, Provider<AuthorizationServiceConfiguration> ssoReauthIntentProvider,
      Provider<AuthorizationServiceConfiguration> authRequestProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<TimeSource> clockProvider, Provider<OAuthRevokeApi> oAuthRevokeApiProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<CrashReporter> crashReporterProvider,
      Provider<CustomTabsCustomizer> customTabsCustomizerProvider,
      Provider<AccountSessionStore> accountStoreProvider, Provider<RandomUUIDProvider> uuidProvider,
      Provider<AuthorizationRequestFactory> authRequestFactoryProvider) {
    this.clientProvider = clientProvider;
    this.sdkProvider = sdkProvider;
    this.environmentProvider = environmentProvider;
    this.authServiceProvider = authServiceProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginIntentProvider = loginIntentProvider;
    this.reauthIntentProvider = reauthIntentProvider;
    this.ssoIntentProvider = ssoIntentProvider;
    this.ssoReauthIntentProvider = ssoReauthIntentProvider;
    this.authRequestProvider = authRequestProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.clockProvider = clockProvider;
    this.oAuthRevokeApiProvider = oAuthRevokeApiProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.customTabsCustomizerProvider = customTabsCustomizerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.uuidProvider = uuidProvider;
    this.authRequestFactoryProvider = authRequestFactoryProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Builds a new manager on each call. Resolved now are client, sdk, the fixed authRequest, the
    // config manager, clock, the revoke API, feature flags, the crash reporter, the account store,
    // the UUID provider and the request factory. The environment, AuthorizationService, the four
    // configurations and the tabs customizer are handed on as the same provider objects, so the
    // manager sees whatever they yield at each later call. A failure while resolving, or in the
    // constructor's account restore, surfaces from this call.
    return newInstance(clientProvider.get(), sdkProvider.get(), environmentProvider, authServiceProvider, dagger.internal.DoubleCheck.lazy(userRepoProvider), loginIntentProvider, reauthIntentProvider, ssoIntentProvider, ssoReauthIntentProvider, authRequestProvider.get(), appConfigManagerProvider.get(), clockProvider.get(), oAuthRevokeApiProvider.get(), featureFlagsProvider.get(), crashReporterProvider.get(), customTabsCustomizerProvider, accountStoreProvider.get(), uuidProvider.get(), authRequestFactoryProvider.get());
  }

  public static AuthenticationManager_Factory create(Provider<EnvironmentManager> clientProvider,
      Provider<ServiceNowSession> sdkProvider, Provider<Environment> environmentProvider,
      Provider<AuthorizationService> authServiceProvider, Provider<UserRepo> userRepoProvider,
      Provider<AuthorizationServiceConfiguration> loginIntentProvider, Provider<AuthorizationServiceConfiguration> reauthIntentProvider,
      Provider<AuthorizationServiceConfiguration> ssoIntentProvider, Provider<AuthorizationServiceConfiguration> ssoReauthIntentProvider,
      Provider<AuthorizationServiceConfiguration> authRequestProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<TimeSource> clockProvider, Provider<OAuthRevokeApi> oAuthRevokeApiProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<CrashReporter> crashReporterProvider,
      Provider<CustomTabsCustomizer> customTabsCustomizerProvider,
      Provider<AccountSessionStore> accountStoreProvider, Provider<RandomUUIDProvider> uuidProvider,
      Provider<AuthorizationRequestFactory> authRequestFactoryProvider) {
    // Has the same effect as the constructor and is static for use by the component; the factory
    // holds no state beyond its providers, so one instance can serve every get().
    return new AuthenticationManager_Factory(clientProvider, sdkProvider, environmentProvider, authServiceProvider, userRepoProvider, loginIntentProvider, reauthIntentProvider, ssoIntentProvider, ssoReauthIntentProvider, authRequestProvider, appConfigManagerProvider, clockProvider, oAuthRevokeApiProvider, featureFlagsProvider, crashReporterProvider, customTabsCustomizerProvider, accountStoreProvider, uuidProvider, authRequestFactoryProvider);
  }

  // Argument order must match the AuthenticationManager constructor exactly, because several
  // parameters share the type javax.inject.Provider<AuthorizationServiceConfiguration> and a swap would still compile.
  public static AuthenticationManager newInstance(EnvironmentManager client, ServiceNowSession sdk,
      javax.inject.Provider<Environment> environmentProvider, javax.inject.Provider<AuthorizationService> authServiceProvider,
      dagger.Lazy<UserRepo> userRepoProvider, javax.inject.Provider<AuthorizationServiceConfiguration> loginIntentProvider,
      javax.inject.Provider<AuthorizationServiceConfiguration> reauthIntentProvider, javax.inject.Provider<AuthorizationServiceConfiguration> ssoIntentProvider,
      javax.inject.Provider<AuthorizationServiceConfiguration> ssoReauthIntentProvider, AuthorizationServiceConfiguration authRequest, AppConfigManager appConfigManager,
      TimeSource clock, OAuthRevokeApi oAuthRevokeApi, FeatureFlags featureFlags,
      CrashReporter crashReporter, javax.inject.Provider<CustomTabsCustomizer> customTabsCustomizerProvider,
      AccountSessionStore accountSessionStore, RandomUUIDProvider randomUUIDProvider,
      AuthorizationRequestFactory authRequestFactory) {
    // Builds the manager directly from ready values, without the factory's providers, for callers
    // that already hold the dependencies; the constructor restores the saved account right away.
    return new AuthenticationManager(client, sdk, environmentProvider, authServiceProvider, userRepoProvider, loginIntentProvider, reauthIntentProvider, ssoIntentProvider, ssoReauthIntentProvider, authRequest, appConfigManager, clock, oAuthRevokeApi, featureFlags, crashReporter, customTabsCustomizerProvider, accountSessionStore, randomUUIDProvider, authRequestFactory);
  }
}
