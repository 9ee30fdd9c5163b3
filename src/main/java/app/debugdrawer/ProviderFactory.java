/*
 * Dagger factory that builds a new DebugDrawerState on each get(), resolving the
 * SharedPreferenceProvider immediately and passing that instance in; newInstance lets callers
 * build one directly from a storage object without any provider.
 */
package app.debugdrawer;

import com.zennetec.storage.SharedPreferenceProvider;

public final class ProviderFactory implements dagger.internal.Factory<DebugDrawerState> {
    private final dagger.internal.Provider<SharedPreferenceProvider> storageProvider;

    public ProviderFactory(dagger.internal.Provider<SharedPreferenceProvider> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ProviderFactory create(dagger.internal.Provider<SharedPreferenceProvider> storageProvider) {
        return new ProviderFactory(storageProvider);
    }

    @Override
    public DebugDrawerState get() {
        return newInstance(this.storageProvider.get());
    }

    public static DebugDrawerState newInstance(SharedPreferenceProvider storage) {
        return new DebugDrawerState(storage);
    }
}
