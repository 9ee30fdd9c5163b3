package injection;

import adapter.Adapter;
import adaptiveauth.AdaptiveAuthHost;

/**
 * Binding for Adapter, derived from the AdaptiveAuthHost provider given at creation.
 */
public final class AdapterBindingFactory implements ew.e_2<Adapter> {
  private final ew.k_2<AdaptiveAuthHost> application;

  public AdapterBindingFactory(ew.k_2<AdaptiveAuthHost> application) {
    this.application = application;
  }

  @Override
  public Adapter get() {
    // The host is fetched on every call; nothing is kept here between calls.
    return provide(application.get());
  }

  public static AdapterBindingFactory create(ew.k_2<AdaptiveAuthHost> application) {
    return new AdapterBindingFactory(application);
  }

  /**
   * Static entry point used directly by the component when it builds instances inline.
   */
  public static Adapter provide(AdaptiveAuthHost application) {
    return ew.j.f(ProviderModule.INSTANCE.adapter(application));
  }
}
