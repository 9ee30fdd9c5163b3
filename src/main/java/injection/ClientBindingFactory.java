package injection;

import providers.ClientHelper;
import di.providers.ModelProvider;

/**
 * Binding for ClientHelper, built from a ModelProvider supplied at creation.
 */
public final class ClientBindingFactory implements dagger.internal.Factory<ClientHelper> {
  private final dagger.internal.Provider<ModelProvider> binding;

  public ClientBindingFactory(dagger.internal.Provider<ModelProvider> binding) {
    this.binding = binding;
  }

  @Override
  public ClientHelper get() {
    // The ModelProvider is requested on each call and passed straight to the module.
    return provide(binding.get());
  }

  public static ClientBindingFactory create(dagger.internal.Provider<ModelProvider> binding) {
    return new ClientBindingFactory(binding);
  }

  /**
   * Static entry point so a ModelProvider can be turned into a ClientHelper directly.
   */
  public static ClientHelper provide(ModelProvider binding) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.client(binding));
  }
}
