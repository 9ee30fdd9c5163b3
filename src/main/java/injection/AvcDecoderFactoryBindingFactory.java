package injection;

import avc.AvcConfig;
import avc.AvcDecoderFactory;

/**
 * Binding for AvcDecoderFactory, built from the AvcConfig provider given at creation.
 */
public final class AvcDecoderFactoryBindingFactory implements ew.e_2<AvcDecoderFactory> {
  private final ew.k_2<AvcConfig> config;

  public AvcDecoderFactoryBindingFactory(ew.k_2<AvcConfig> config) {
    this.config = config;
  }

  @Override
  public AvcDecoderFactory get() {
    // Reads the config again on every call, so each call goes through the module method anew.
    return provide(config.get());
  }

  public static AvcDecoderFactoryBindingFactory create(ew.k_2<AvcConfig> config) {
    return new AvcDecoderFactoryBindingFactory(config);
  }

  /**
   * Static form so the component can call the module without a factory instance.
   */
  public static AvcDecoderFactory provide(AvcConfig config) {
    return ew.j.f(ProviderModule.INSTANCE.avcDecoderFactory(config));
  }
}
