package app.debugdrawer;

import com.zennetec.storage.SharedPreferenceProvider;

/**
 * Builds DebugDrawerState from a provided SharedPreferenceProvider, resolving the provider on
 * every get.
 */
public final class ProviderFactory implements ew.e_2<DebugDrawerState> {
    private final ew.k_2<SharedPreferenceProvider> storageProvider;

    public ProviderFactory(ew.k_2<SharedPreferenceProvider> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ProviderFactory create(ew.k_2<SharedPreferenceProvider> storageProvider) {
        return new ProviderFactory(storageProvider);
    }

    @Override
    public DebugDrawerState get() {
        // Each get call resolves the provider and builds a new state object.
        return newInstance(this.storageProvider.get());
    }

    public static DebugDrawerState newInstance(SharedPreferenceProvider storage) {
        return new DebugDrawerState(storage);
    }
}
