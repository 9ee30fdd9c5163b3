/*
 * Dagger factory for ForegroundNotifier, obtained from the module's provideSessionBridge with the
 * EnvironmentManager pulled from its provider on each get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ForegroundNotifier;

public final class SdkComponentFactory implements dagger.internal.Factory<ForegroundNotifier> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SdkComponentFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ForegroundNotifier get() {
    return provideSdkComponent(module, sdkProvider.get());
  }

  public static SdkComponentFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SdkComponentFactory(module, sdkProvider);
  }

  public static ForegroundNotifier provideSdkComponent(AppModule instance, EnvironmentManager sdk) {
    // checkNotNullFromProvides throws NullPointerException when provideSessionBridge returns null,
    // so callers of get see only non-null notifiers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSessionBridge(sdk));
  }
}
