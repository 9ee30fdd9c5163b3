package injection;

import providers.ClientHelper;
import di.providers.ModelProvider;

/**
 * Binding for ClientHelper, built from a ModelProvider supplied at creation.
 */
public final class ClientBindingFactory implements ew.e_2<ClientHelper> {
  private final ew.k_2<ModelProvider> binding;

  public ClientBindingFactory(ew.k_2<ModelProvider> binding) {
    this.binding = binding;
  }

  @Override
  public ClientHelper get() {
    // The ModelProvider is requested on each call and passed straight to the module.
    return provide(binding.get());
  }

  public static ClientBindingFactory create(ew.k_2<ModelProvider> binding) {
    return new ClientBindingFactory(binding);
  }

  /**
   * Static entry point so a ModelProvider can be turned into a ClientHelper directly.
   */
  public static ClientHelper provide(ModelProvider binding) {
    return ew.j.f(ProviderModule.INSTANCE.client(binding));
  }
}
