/*
 * Turns an EnvironmentManager into a LogoutCleanup: get resolves the one provider and newInstance
 * calls the LogoutCleanup constructor with it.
 */
package app.environment;

import com.zennetec.sdk.EnvironmentManager;

/**
 * Builds a LogoutCleanup from the EnvironmentManager provider, resolving it anew on every get call.
 */
public final class ServiceFactory implements dagger.internal.Factory<LogoutCleanup> {
    private final dagger.internal.Provider<EnvironmentManager> serviceProvider;
    public ServiceFactory(dagger.internal.Provider<EnvironmentManager> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactory create(dagger.internal.Provider<EnvironmentManager> serviceProvider) {
        return new ServiceFactory(serviceProvider);
    }

    /**
     * A caller that already holds an EnvironmentManager can build a LogoutCleanup here without a
     * provider.
     */
    public static LogoutCleanup newInstance(EnvironmentManager client) {
        return new LogoutCleanup(client);
    }

    @Override
    public LogoutCleanup get() {
        return newInstance(this.serviceProvider.get());
    }
}
