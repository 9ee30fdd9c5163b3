/*
 * Builds InputAdapter instances for injection: get reads ThemeColors from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package app.barcode.multiscan;

import app.model.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory<InputAdapter> {
  private final Provider<ThemeColors> provider;

  public ModelFactory(Provider<ThemeColors> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(Provider<ThemeColors> provider) {
    return new ModelFactory(provider);
  }

  public static InputAdapter newInstance(ThemeColors ambientState) {
    return new InputAdapter(ambientState);
  }

  @Override
  public InputAdapter get() {
    // Each call yields a new adapter and fetches ThemeColors again at that moment.
    return newInstance(provider.get());
  }
}
