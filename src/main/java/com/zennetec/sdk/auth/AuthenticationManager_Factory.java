package com.zennetec.sdk.auth;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.utils.CrashReporter;
import com.zennetec.sdk.utils.TimeSource;
import config.AppConfigManager;
import config.CustomTabsCustomizer;
import environment.Environment;
import ew.k_2;
import net.openid.appauth.g;
import net.openid.appauth.h;
import app.network.OAuthRevokeApi;

/**
 * Holds one provider per AuthenticationManager dependency and builds a new manager on each get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationManager_Factory implements ew.e_2<AuthenticationManager> {
  private final k_2<EnvironmentManager> clientProvider;

  private final k_2<ServiceNowSession> sdkProvider;

  private final k_2<Environment> environmentProvider;

  private final k_2<g> authServiceProvider;

  private final k_2<UserRepo> userRepoProvider;

  private final k_2<h> loginIntentProvider;

  private final k_2<h> reauthIntentProvider;

  private final k_2<h> ssoIntentProvider;

  private final k_2<h> ssoReauthIntentProvider;

  private final k_2<h> authRequestProvider;

  private final k_2<AppConfigManager> appConfigManagerProvider;

  private final k_2<TimeSource> clockProvider;

  private final k_2<OAuthRevokeApi> oAuthRevokeApiProvider;

  private final k_2<FeatureFlags> featureFlagsProvider;

  private final k_2<CrashReporter> crashReporterProvider;

  private final k_2<CustomTabsCustomizer> customTabsCustomizerProvider;

  private final k_2<AccountSessionStore> accountStoreProvider;

  private final k_2<RandomUUIDProvider> uuidProvider;

  private final k_2<AuthorizationRequestFactory> authRequestFactoryProvider;

  public AuthenticationManager_Factory(k_2<EnvironmentManager> clientProvider,
      k_2<ServiceNowSession> sdkProvider, k_2<Environment> environmentProvider,
      k_2<g> authServiceProvider, k_2<UserRepo> userRepoProvider,
      k_2<h> loginIntentProvider, k_2<h> reauthIntentProvider,
      k_2<h> ssoIntentProvider, k_2<h> ssoReauthIntentProvider,
      k_2<h> authRequestProvider, k_2<AppConfigManager> appConfigManagerProvider,
      k_2<TimeSource> clockProvider, k_2<OAuthRevokeApi> oAuthRevokeApiProvider,
      k_2<FeatureFlags> featureFlagsProvider, k_2<CrashReporter> crashReporterProvider,
      k_2<CustomTabsCustomizer> customTabsCustomizerProvider,
      k_2<AccountSessionStore> accountStoreProvider, k_2<RandomUUIDProvider> uuidProvider,
      k_2<AuthorizationRequestFactory> authRequestFactoryProvider) {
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
    // Some providers are resolved at once, while the environment, auth service, the four request
    // providers and the customizer providers are passed unresolved so the manager can resolve them
    // later. The user repo is wrapped by ew.d.b, so it is resolved on demand.
    return newInstance(clientProvider.get(), sdkProvider.get(), environmentProvider, authServiceProvider, ew.d.b(userRepoProvider), loginIntentProvider, reauthIntentProvider, ssoIntentProvider, ssoReauthIntentProvider, authRequestProvider.get(), appConfigManagerProvider.get(), clockProvider.get(), oAuthRevokeApiProvider.get(), featureFlagsProvider.get(), crashReporterProvider.get(), customTabsCustomizerProvider, accountStoreProvider.get(), uuidProvider.get(), authRequestFactoryProvider.get());
  }

  public static AuthenticationManager_Factory create(k_2<EnvironmentManager> clientProvider,
      k_2<ServiceNowSession> sdkProvider, k_2<Environment> environmentProvider,
      k_2<g> authServiceProvider, k_2<UserRepo> userRepoProvider,
      k_2<h> loginIntentProvider, k_2<h> reauthIntentProvider,
      k_2<h> ssoIntentProvider, k_2<h> ssoReauthIntentProvider,
      k_2<h> authRequestProvider, k_2<AppConfigManager> appConfigManagerProvider,
      k_2<TimeSource> clockProvider, k_2<OAuthRevokeApi> oAuthRevokeApiProvider,
      k_2<FeatureFlags> featureFlagsProvider, k_2<CrashReporter> crashReporterProvider,
      k_2<CustomTabsCustomizer> customTabsCustomizerProvider,
      k_2<AccountSessionStore> accountStoreProvider, k_2<RandomUUIDProvider> uuidProvider,
      k_2<AuthorizationRequestFactory> authRequestFactoryProvider) {
    return new AuthenticationManager_Factory(clientProvider, sdkProvider, environmentProvider, authServiceProvider, userRepoProvider, loginIntentProvider, reauthIntentProvider, ssoIntentProvider, ssoReauthIntentProvider, authRequestProvider, appConfigManagerProvider, clockProvider, oAuthRevokeApiProvider, featureFlagsProvider, crashReporterProvider, customTabsCustomizerProvider, accountStoreProvider, uuidProvider, authRequestFactoryProvider);
  }

  // Argument order must match the AuthenticationManager constructor exactly, because several
  // parameters share the type vx.b<h> and a swap would still compile.
  public static AuthenticationManager newInstance(EnvironmentManager client, ServiceNowSession sdk,
      vx.b<Environment> environmentProvider, vx.b<g> authServiceProvider,
      cw.a_2<UserRepo> userRepoProvider, vx.b<h> loginIntentProvider,
      vx.b<h> reauthIntentProvider, vx.b<h> ssoIntentProvider,
      vx.b<h> ssoReauthIntentProvider, h authRequest, AppConfigManager appConfigManager,
      TimeSource clock, OAuthRevokeApi oAuthRevokeApi, FeatureFlags featureFlags,
      CrashReporter crashReporter, vx.b<CustomTabsCustomizer> customTabsCustomizerProvider,
      AccountSessionStore accountSessionStore, RandomUUIDProvider randomUUIDProvider,
      AuthorizationRequestFactory authRequestFactory) {
    return new AuthenticationManager(client, sdk, environmentProvider, authServiceProvider, userRepoProvider, loginIntentProvider, reauthIntentProvider, ssoIntentProvider, ssoReauthIntentProvider, authRequest, appConfigManager, clock, oAuthRevokeApi, featureFlags, crashReporter, customTabsCustomizerProvider, accountSessionStore, randomUUIDProvider, authRequestFactory);
  }
}
