/*
 * Supplies a SessionHistory by handing the EnvironmentManager from sdkProvider to
 * AppModule.provideSessionHistory. The constructor only stores the module and provider, and each
 * get resolves the manager and delegates through the static method of the same name.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import records.SessionHistory;

/**
 * Unlike most factories here, provideSessionHistory's result is returned without passing through
 * Preconditions.checkNotNullFromProvides.
 */
public final class SessionFactory2 implements dagger.internal.Factory<SessionHistory> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SessionFactory2(AppModule component, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static SessionFactory2 create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SessionFactory2(component, sdkProvider);
  }

  public static SessionHistory provideSessionHistory(AppModule component,
      EnvironmentManager environmentManager) {
    return component.provideSessionHistory(environmentManager);
  }

  @Override
  public SessionHistory get() {
    // sdkProvider is consulted on every call, so this factory holds no EnvironmentManager between
    // calls.
    return provideSessionHistory(component, sdkProvider.get());
  }
}
