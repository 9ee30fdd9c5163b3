/*
 * Dagger factory that builds a new PerformanceTraceReporter on each get(). The
 * PerformanceTraceManager is resolved at once, while the TrackerRouter provider is wrapped in
 * DoubleCheck.lazy, so the router is only fetched when the reporter first asks for it and the same
 * instance is returned afterwards.
 */
package app.debugdrawer;

public final class AdapterFactory implements dagger.internal.Factory<PerformanceTraceReporter> {
    private final dagger.internal.Provider<PerformanceTraceManager> dataProvider;
    private final dagger.internal.Provider<TrackerRouter> modelProvider;

    public AdapterFactory(dagger.internal.Provider<TrackerRouter> modelProvider, dagger.internal.Provider<PerformanceTraceManager> dataProvider) {
        this.modelProvider = modelProvider;
        this.dataProvider = dataProvider;
    }

    public static AdapterFactory create(dagger.internal.Provider<TrackerRouter> modelProvider, dagger.internal.Provider<PerformanceTraceManager> dataProvider) {
        return new AdapterFactory(modelProvider, dataProvider);
    }

    @Override
    public PerformanceTraceReporter get() {
        return newInstance(dagger.internal.DoubleCheck.lazy(this.modelProvider), this.dataProvider.get());
    }

    public static PerformanceTraceReporter newInstance(dagger.Lazy<TrackerRouter> model, PerformanceTraceManager data) {
        // model::get hands the reporter a method reference, so each call goes through the Lazy and
        // its memoized router.
        return new PerformanceTraceReporter(model::get, data);
    }
}
