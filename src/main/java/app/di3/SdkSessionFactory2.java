/*
 * Each get looks up the EnvironmentManager anew and forwards it, with the held module, through the
 * static provideSdkSession, which other code can call directly.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies FeatureFlags through AppModule.provideFeatureFlags for the current EnvironmentManager.
 */
public final class SdkSessionFactory2  implements Factory<FeatureFlags>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public SdkSessionFactory2(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FeatureFlags get() {
    return provideSdkSession(module , sessionProvider.get());
  }

  public static SdkSessionFactory2 create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new SdkSessionFactory2(module, sessionProvider);
  }

  /**
   * The result is not checked, so a null FeatureFlags from the module passes straight to the
   * injection site.
   */
  public static FeatureFlags provideSdkSession(AppModule instance,
      EnvironmentManager session) {
    return instance.provideFeatureFlags(session);
  }
}
