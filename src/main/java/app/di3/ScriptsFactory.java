/*
 * Dagger factory for MobileScriptApi, built by the module's provideSessionTheme from the
 * EnvironmentManager read on each get, with the module fixed at construction.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.scripts.MobileScriptApi;

public final class ScriptsFactory implements dagger.internal.Factory<MobileScriptApi> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public ScriptsFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public MobileScriptApi get() {
    return provideScripts(module, sdkProvider.get());
  }

  public static ScriptsFactory create(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new ScriptsFactory(module, sdkProvider);
  }

  public static MobileScriptApi provideScripts(AppModule instance, EnvironmentManager sdk) {
    // The module's result is returned without checkNotNullFromProvides, so a null is not caught
    // here.
    return instance.provideSessionTheme(sdk);
  }
}
