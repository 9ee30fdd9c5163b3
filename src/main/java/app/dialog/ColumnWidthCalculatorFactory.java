/*
 * Dagger factory that builds a new ColumnWidthCalculator on each get(), taking the
 * DisplayMetricsProvider from its provider at that call.
 */
package app.dialog;

import app.providers.DisplayMetricsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ColumnWidthCalculatorFactory implements Factory<ColumnWidthCalculator>
{
  private final Provider<DisplayMetricsProvider> displayMetricsProvider;

  public ColumnWidthCalculatorFactory(Provider<DisplayMetricsProvider> displayMetricsProvider) {
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static ColumnWidthCalculatorFactory create(
      Provider<DisplayMetricsProvider> displayMetricsProvider) {
    return new ColumnWidthCalculatorFactory(displayMetricsProvider);
  }

  /**
   * Builds the calculator from an already resolved DisplayMetricsProvider, without going through a
   * provider.
   */
  public static ColumnWidthCalculator newInstance(DisplayMetricsProvider displayMetricsProvider) {
    return new ColumnWidthCalculator(displayMetricsProvider);
  }

  @Override
  public ColumnWidthCalculator get() {
    // Asks the provider again on every call; whether the same DisplayMetricsProvider comes back
    // depends on that provider.
    return newInstance(displayMetricsProvider.get());
  }
}
