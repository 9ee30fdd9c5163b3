/*
 * Supplies an Adapter to the dependency graph. get() reads the host from its provider and hands it
 * to ProviderModule.INSTANCE.adapter through the static provide, which callers may also call
 * directly.
 */
package injection;

import adapter.Adapter;
import adaptiveauth.AdaptiveAuthHost;

public final class AdapterBindingFactory implements dagger.internal.Factory<Adapter> {
  private final dagger.internal.Provider<AdaptiveAuthHost> application;

  public AdapterBindingFactory(dagger.internal.Provider<AdaptiveAuthHost> application) {
    this.application = application;
  }

  @Override
  public Adapter get() {
    return provide(application.get());
  }

  public static AdapterBindingFactory create(dagger.internal.Provider<AdaptiveAuthHost> application) {
    return new AdapterBindingFactory(application);
  }

  public static Adapter provide(AdaptiveAuthHost application) {
    // If the module method returns null, this throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.adapter(application));
  }
}
