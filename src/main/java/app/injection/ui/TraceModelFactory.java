package app.injection.ui;

import app.debugdrawer.PerformanceTraceManager;

import ew.e_2;
import ew.k_2;

/**
 * The trace manager is read from its provider on each get(), so each view model gets whatever that
 * provider returns then.
 */
public final class TraceModelFactory implements e_2<ListViewModel> {
  private final k_2<PerformanceTraceManager> traceManagerProvider;

  public TraceModelFactory(k_2<PerformanceTraceManager> traceManagerProvider) {
    this.traceManagerProvider = traceManagerProvider;
  }

  public static TraceModelFactory create(k_2<PerformanceTraceManager> traceManagerProvider) {
    return new TraceModelFactory(traceManagerProvider);
  }

  /**
   * Builds the list view model from a trace manager the caller has already resolved.
   */
  public static ListViewModel newInstance(PerformanceTraceManager traceManager) {
    return new ListViewModel(traceManager);
  }

  @Override
  public ListViewModel get() {
    return newInstance(traceManagerProvider.get());
  }
}
