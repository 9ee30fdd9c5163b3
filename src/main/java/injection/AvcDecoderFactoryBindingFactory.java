/*
 * Supplies an AvcDecoderFactory built by ProviderModule.INSTANCE from an AvcConfig. get() resolves
 * the config provider on every call, so nothing is cached here unless the caller wraps this
 * factory.
 */
package injection;

import avc.AvcConfig;
import avc.AvcDecoderFactory;

public final class AvcDecoderFactoryBindingFactory implements dagger.internal.Factory<AvcDecoderFactory> {
  private final dagger.internal.Provider<AvcConfig> config;

  public AvcDecoderFactoryBindingFactory(dagger.internal.Provider<AvcConfig> config) {
    this.config = config;
  }

  @Override
  public AvcDecoderFactory get() {
    return provide(config.get());
  }

  public static AvcDecoderFactoryBindingFactory create(dagger.internal.Provider<AvcConfig> config) {
    return new AvcDecoderFactoryBindingFactory(config);
  }

  public static AvcDecoderFactory provide(AvcConfig config) {
    // If the module returns null, this throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.avcDecoderFactory(config));
  }
}
