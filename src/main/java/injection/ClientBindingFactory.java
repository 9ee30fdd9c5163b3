package injection;

import providers.NetworkTokenProvider;
import di.providers.ModelProvider;

/**
 * Binding for NetworkTokenProvider, built from a ModelProvider supplied at creation.
 */
public final class ClientBindingFactory implements dagger.internal.Factory<NetworkTokenProvider> {
  private final dagger.internal.Provider<ModelProvider> binding;

  public ClientBindingFactory(dagger.internal.Provider<ModelProvider> binding) {
    this.binding = binding;
  }

  @Override
  public NetworkTokenProvider get() {
    // The ModelProvider is requested on each call and passed straight to the module.
    return provide(binding.get());
  }

  public static ClientBindingFactory create(dagger.internal.Provider<ModelProvider> binding) {
    return new ClientBindingFactory(binding);
  }

  /**
   * Static entry point so a ModelProvider can be turned into a NetworkTokenProvider directly.
   */
  public static NetworkTokenProvider provide(ModelProvider binding) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.client(binding));
  }
}
