/*
 * Supplies the AdaptiveAuthConfig derived from the AdaptiveAuthHost by delegating to
 * ProviderModule.INSTANCE.config. Nothing is cached here; DaggerAppComponent wraps this factory in
 * DoubleCheck so that one value is kept per component.
 */
package injection;

import adaptiveauth.AdaptiveAuthConfig;
import adaptiveauth.AdaptiveAuthHost;

public final class ConfigBindingFactory implements dagger.internal.Factory<AdaptiveAuthConfig> {
  private final dagger.internal.Provider<AdaptiveAuthHost> application;

  public ConfigBindingFactory(dagger.internal.Provider<AdaptiveAuthHost> application) {
    this.application = application;
  }

  @Override
  public AdaptiveAuthConfig get() {
    return provide(application.get());
  }

  public static ConfigBindingFactory create(dagger.internal.Provider<AdaptiveAuthHost> application) {
    return new ConfigBindingFactory(application);
  }

  public static AdaptiveAuthConfig provide(AdaptiveAuthHost application) {
    // If the module returns null, this throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.config(application));
  }
}
