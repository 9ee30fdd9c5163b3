/*
 * Assembles a ReferenceListAdapterProviders from three adapter-provider objects supplied through
 * Dagger providers. Unlike the sibling factories, it resolves every dependency to a value before
 * construction, so each get() pulls one instance from each of the three providers. Whether those
 * instances are shared or new depends on how the supplied providers are scoped.
 */
package app.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterProvider implements Factory<ReferenceListAdapterProviders> {
    private final Provider<MultiSelectReferenceListAdapterProvider> trackerProvider;

    private final Provider<SelectedReferenceListItemViewsAdapterProvider> reporterProvider;

    private final Provider<SelectedReferenceListDisplayValueAdapterProvider> configProvider;

    public PresenterProvider(Provider<MultiSelectReferenceListAdapterProvider> trackerProvider, Provider<SelectedReferenceListItemViewsAdapterProvider> reporterProvider, Provider<SelectedReferenceListDisplayValueAdapterProvider> configProvider) {
        this.trackerProvider = trackerProvider;
        this.reporterProvider = reporterProvider;
        this.configProvider = configProvider;
    }

    public static PresenterProvider createProvider(Provider<MultiSelectReferenceListAdapterProvider> trackerProvider, Provider<SelectedReferenceListItemViewsAdapterProvider> reporterProvider, Provider<SelectedReferenceListDisplayValueAdapterProvider> configProvider) {
        return new PresenterProvider(trackerProvider, reporterProvider, configProvider);
    }

    /**
     * Plain construction path for callers that already hold all three resolved objects.
     */
    public static ReferenceListAdapterProviders provideController(MultiSelectReferenceListAdapterProvider tracker, SelectedReferenceListItemViewsAdapterProvider reporter, SelectedReferenceListDisplayValueAdapterProvider config) {
        return new ReferenceListAdapterProviders(tracker, reporter, config);
    }

    @Override
    public ReferenceListAdapterProviders get() {
        // Providers are resolved in argument order: tracker, then reporter, then config. If one
        // throws, the later ones are never resolved.
        return provideController(trackerProvider.get(), reporterProvider.get(), configProvider.get());
    }
}
