package app.network;

import android.content.Context;

/**
 * Factory that builds a new ChartDataSource from the current Context on every get() call.
 */
public final class ChartDataSourceFactory implements ew.e_2<ChartDataSource> {
  private final ew.k_2<Context> contextProvider;

  public ChartDataSourceFactory(ew.k_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ChartDataSourceFactory create(ew.k_2<Context> contextProvider) {
    return new ChartDataSourceFactory(contextProvider);
  }

  public static ChartDataSource newInstance(Context context) {
    return new ChartDataSource(context);
  }

  @Override
  public ChartDataSource get() {
    return newInstance(contextProvider.get());
  }
}
