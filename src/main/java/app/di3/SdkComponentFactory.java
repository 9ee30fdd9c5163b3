package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ForegroundNotifier;

/**
 * Supplies a ForegroundNotifier from provideSessionBridge on the module.
 */
public final class SdkComponentFactory implements ew.e_2<ForegroundNotifier> {
  private final AppModule module;

  private final ew.k_2<EnvironmentManager> sdkProvider;

  public SdkComponentFactory(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ForegroundNotifier get() {
    // The EnvironmentManager is fetched fresh each time get runs.
    return provideSdkComponent(module, sdkProvider.get());
  }

  public static SdkComponentFactory create(AppModule module,
      ew.k_2<EnvironmentManager> sdkProvider) {
    return new SdkComponentFactory(module, sdkProvider);
  }

  public static ForegroundNotifier provideSdkComponent(AppModule instance, EnvironmentManager sdk) {
    return ew.j.f(instance.provideSessionBridge(sdk));
  }
}
