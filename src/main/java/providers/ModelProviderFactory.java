package providers;

import avc.AvcDecoderFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import di.providers.ModelProvider;

/**
 * Builds the ModelProvider whose bindings take their code generator from the AvcDecoderFactory
 * provider; a new ModelProvider on each get().
 */
public final class ModelProviderFactory implements Factory<ModelProvider> {
  private final Provider<AvcDecoderFactory> decoderFactoryProvider;

  public ModelProviderFactory(Provider<AvcDecoderFactory> decoderFactoryProvider) {
    this.decoderFactoryProvider = decoderFactoryProvider;
  }

  @Override
  public ModelProvider get() {
    return newInstance(decoderFactoryProvider);
  }

  public static ModelProviderFactory create(Provider<AvcDecoderFactory> decoderFactoryProvider) {
    return new ModelProviderFactory(decoderFactoryProvider);
  }

  public static ModelProvider newInstance(Provider<AvcDecoderFactory> decoderFactoryProvider) {
    return new ModelProvider(() -> decoderFactoryProvider.get().create());
  }
}
