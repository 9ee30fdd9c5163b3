/*
 * Dagger factory for the SDK session object, produced by the module's provideSession from the
 * EnvironmentManager read on each get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;

public final class SdkSessionFactory implements dagger.internal.Factory<ServiceNowSession> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkSessionFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ServiceNowSession get() {
    return provideSession(module, sdkProvider.get());
  }

  public static SdkSessionFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkSessionFactory(module, sdkProvider);
  }

  public static ServiceNowSession provideSession(AppModule instance, EnvironmentManager sdk) {
    // The session is returned directly without checkNotNullFromProvides, so a null session passes
    // through unchanged.
    return instance.provideSession(sdk);
  }
}
