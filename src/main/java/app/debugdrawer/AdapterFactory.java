package app.debugdrawer;

/**
 * Builds PerformanceTraceReporter from a router and a trace manager.
 */
public final class AdapterFactory implements ew.e_2<PerformanceTraceReporter> {
    private final ew.k_2<PerformanceTraceManager> dataProvider;
    private final ew.k_2<TrackerRouter> modelProvider;

    public AdapterFactory(ew.k_2<TrackerRouter> modelProvider, ew.k_2<PerformanceTraceManager> dataProvider) {
        this.modelProvider = modelProvider;
        this.dataProvider = dataProvider;
    }

    public static AdapterFactory create(ew.k_2<TrackerRouter> modelProvider, ew.k_2<PerformanceTraceManager> dataProvider) {
        return new AdapterFactory(modelProvider, dataProvider);
    }

    @Override
    public PerformanceTraceReporter get() {
        // The router is wrapped by ew.d.b rather than resolved here, while the trace manager is
        // resolved immediately.
        return newInstance(ew.d.b(this.modelProvider), this.dataProvider.get());
    }

    public static PerformanceTraceReporter newInstance(cw.a_2<TrackerRouter> model, PerformanceTraceManager data) {
        return new PerformanceTraceReporter(model, data);
    }
}
