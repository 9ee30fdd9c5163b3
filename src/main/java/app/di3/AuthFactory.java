/*
 * Dagger factory for AccountSessionStore. Each get reads the EnvironmentManager from its provider
 * and hands it to the module's provideAuthManager, using the module instance fixed at
 * construction.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.AccountSessionStore;

public final class AuthFactory implements dagger.internal.Factory<AccountSessionStore> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public AuthFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AccountSessionStore get() {
    return provideAuth(module, sdkProvider.get());
  }

  public static AuthFactory create(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new AuthFactory(module, sdkProvider);
  }

  public static AccountSessionStore provideAuth(AppModule instance, EnvironmentManager sdk) {
    // A null from provideAuthManager makes checkNotNullFromProvides throw NullPointerException
    // instead of returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthManager(sdk));
  }
}
