/*
 * Builds a ListViewModel around a PerformanceTraceManager. get resolves the provider and passes
 * the result to newInstance, so each get returns a new view model; whether view models share a
 * trace manager depends on the provider.
 */
package app.injection.ui;

import app.debugdrawer.PerformanceTraceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TraceModelFactory implements Factory<ListViewModel> {
  private final Provider<PerformanceTraceManager> traceManagerProvider;

  public TraceModelFactory(Provider<PerformanceTraceManager> traceManagerProvider) {
    this.traceManagerProvider = traceManagerProvider;
  }

  public static TraceModelFactory create(Provider<PerformanceTraceManager> traceManagerProvider) {
    return new TraceModelFactory(traceManagerProvider);
  }

  public static ListViewModel newInstance(PerformanceTraceManager traceManager) {
    return new ListViewModel(traceManager);
  }

  @Override
  public ListViewModel get() {
    return newInstance(traceManagerProvider.get());
  }
}
