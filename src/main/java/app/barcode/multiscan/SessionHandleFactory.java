/*
 * Builds a new BarcodeInputViewBinder on each get, passing it the ThemeColors the stored provider
 * returns at that call; newInstance skips the provider when a caller already has the colors.
 */
package app.barcode.multiscan;

import app.model.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionHandleFactory implements Factory<BarcodeInputViewBinder> {
  private final Provider<ThemeColors> provider;

  public SessionHandleFactory(Provider<ThemeColors> provider) {
    this.provider = provider;
  }

  public static SessionHandleFactory create(Provider<ThemeColors> provider) {
    return new SessionHandleFactory(provider);
  }

  public static BarcodeInputViewBinder newInstance(ThemeColors ambientState) {
    return new BarcodeInputViewBinder(ambientState);
  }

  @Override
  public BarcodeInputViewBinder get() {
    return newInstance(provider.get());
  }
}
