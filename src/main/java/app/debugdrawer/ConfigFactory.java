/*
 * Dagger factory that builds a new PerformanceTraceManager on each get(), passing the RestClient
 * and Boolean providers over unresolved, so the manager fetches the client and flag only when it
 * calls them and may see a flag value that differs from the one at construction time.
 */
package app.debugdrawer;

import com.zennetec.sdk.RestClient;

public final class ConfigFactory implements dagger.internal.Factory<PerformanceTraceManager> {
    private final dagger.internal.Provider<RestClient> clientProvider;
    private final dagger.internal.Provider<Boolean> flagProvider;

    public ConfigFactory(dagger.internal.Provider<RestClient> clientProvider, dagger.internal.Provider<Boolean> flagProvider) {
        this.clientProvider = clientProvider;
        this.flagProvider = flagProvider;
    }

    public static ConfigFactory create(dagger.internal.Provider<RestClient> clientProvider, dagger.internal.Provider<Boolean> flagProvider) {
        return new ConfigFactory(clientProvider, flagProvider);
    }

    @Override
    public PerformanceTraceManager get() {
        return newInstance(this.clientProvider, this.flagProvider);
    }

    public static PerformanceTraceManager newInstance(javax.inject.Provider<RestClient> clientProvider, javax.inject.Provider<Boolean> flagProvider) {
        return new PerformanceTraceManager(clientProvider, flagProvider);
    }
}
