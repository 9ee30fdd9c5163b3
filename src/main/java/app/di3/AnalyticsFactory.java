/*
 * Supplies a SessionCache to the dependency graph by handing the EnvironmentManager resolved from
 * sdkProvider to AppModule.provideSessionCache. The create method builds the factory, and get
 * resolves the provider and delegates on each call.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import com.zennetec.sdk.SessionCache;

public final class AnalyticsFactory implements dagger.internal.Factory<SessionCache> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public AnalyticsFactory(AppModule component, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static AnalyticsFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new AnalyticsFactory(component, sdkProvider);
  }

  /**
   * Returns the module's result as is, with no not-null check, so a null from provideSessionCache
   * reaches the caller.
   */
  public static SessionCache provideAnalytics(AppModule component,
      EnvironmentManager environmentManager) {
    return component.provideSessionCache(environmentManager);
  }

  @Override
  public SessionCache get() {
    return provideAnalytics(component, sdkProvider.get());
  }
}
