package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.AccountSessionStore;

/**
 * Supplies an AccountSessionStore from the module, using an EnvironmentManager read when get is
 * called.
 */
public final class AuthFactory implements ew.e_2<AccountSessionStore> {
  private final AppModule module;

  private final ew.k_2<EnvironmentManager> sdkProvider;

  public AuthFactory(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AccountSessionStore get() {
    // The sdk provider is read on every get, not once at construction.
    return provideAuth(module, sdkProvider.get());
  }

  public static AuthFactory create(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    return new AuthFactory(module, sdkProvider);
  }

  public static AccountSessionStore provideAuth(AppModule instance, EnvironmentManager sdk) {
    return ew.j.f(instance.provideAuthManager(sdk));
  }
}
