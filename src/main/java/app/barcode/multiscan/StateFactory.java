/*
 * Builds InputGroupAdapter instances: get fetches ThemeColors from the stored provider and hands
 * it to newInstance, which calls the constructor.
 */
package app.barcode.multiscan;

import app.model.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StateFactory implements Factory<InputGroupAdapter> {
  private final Provider<ThemeColors> provider;

  public StateFactory(Provider<ThemeColors> provider) {
    this.provider = provider;
  }

  public static StateFactory create(Provider<ThemeColors> provider) {
    return new StateFactory(provider);
  }

  public static InputGroupAdapter newInstance(ThemeColors ambientState) {
    return new InputGroupAdapter(ambientState);
  }

  @Override
  public InputGroupAdapter get() {
    // ThemeColors is fetched on every call, and every call returns a new adapter.
    return newInstance(provider.get());
  }
}
