package app.dialog;

import app.providers.DisplayMetricsProvider;

import ew.e_2;
import ew.k_2;

/**
 * Builds a new ColumnWidthCalculator on every get(), reading the DisplayMetricsProvider from the
 * injected provider each time.
 */
public final class ColumnWidthCalculatorFactory implements e_2<ColumnWidthCalculator>
{
  private final k_2<DisplayMetricsProvider> displayMetricsProvider;

  public ColumnWidthCalculatorFactory(k_2<DisplayMetricsProvider> displayMetricsProvider) {
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static ColumnWidthCalculatorFactory create(
      k_2<DisplayMetricsProvider> displayMetricsProvider) {
    return new ColumnWidthCalculatorFactory(displayMetricsProvider);
  }

  /**
   * Constructs without a provider, for callers that already hold the DisplayMetricsProvider.
   */
  public static ColumnWidthCalculator newInstance(DisplayMetricsProvider displayMetricsProvider) {
    return new ColumnWidthCalculator(displayMetricsProvider);
  }

  @Override
  public ColumnWidthCalculator get() {
    return newInstance(displayMetricsProvider.get());
  }
}
