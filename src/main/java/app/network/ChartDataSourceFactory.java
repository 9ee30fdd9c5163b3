/*
 * Dagger factory that builds a new ChartDataSource from the Context its provider returns.
 * newInstance lets callers supply their own Context without the provider.
 */
package app.network;

import android.content.Context;

public final class ChartDataSourceFactory implements dagger.internal.Factory<ChartDataSource> {
  private final dagger.internal.Provider<Context> contextProvider;

  public ChartDataSourceFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ChartDataSourceFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new ChartDataSourceFactory(contextProvider);
  }

  public static ChartDataSource newInstance(Context context) {
    return new ChartDataSource(context);
  }

  @Override
  public ChartDataSource get() {
    // The provider is queried on every call, so each data source gets the Context current at that
    // moment.
    return newInstance(contextProvider.get());
  }
}
