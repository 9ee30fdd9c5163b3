package app.environment;

import com.zennetec.sdk.SdkClient;

/**
 * Builds a LogoutCleanup from the SdkClient provider, resolving it anew on every get call.
 */
public final class ServiceFactory implements dagger.internal.Factory<LogoutCleanup> {
    private final dagger.internal.Provider<SdkClient> serviceProvider;
    public ServiceFactory(dagger.internal.Provider<SdkClient> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactory create(dagger.internal.Provider<SdkClient> serviceProvider) {
        return new ServiceFactory(serviceProvider);
    }

    public static LogoutCleanup newInstance(SdkClient client) {
        return new LogoutCleanup(client);
    }

    @Override
    public LogoutCleanup get() {
        // Each call returns a new LogoutCleanup.
        return newInstance(this.serviceProvider.get());
    }
}
