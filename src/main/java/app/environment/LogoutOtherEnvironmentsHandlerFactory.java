/*
 * Supplies a LogoutOtherEnvironmentsHandler built from an EnvironmentStatusRepository and an
 * EnvironmentManager. get resolves both providers on each call and passes them to newInstance, so
 * each call builds a new handler and the factory keeps no state.
 */
package app.environment;

import com.zennetec.sdk.EnvironmentManager;

public final class LogoutOtherEnvironmentsHandlerFactory implements dagger.internal.Factory<LogoutOtherEnvironmentsHandler> {
    /**
     * Yields an EnvironmentStatusRepository, the type AuthFactory builds, so resolving it can in
     * turn pull in the providers that factory needs.
     */
    private final dagger.internal.Provider<EnvironmentStatusRepository> authProvider;
    private final dagger.internal.Provider<EnvironmentManager> serviceProvider;
    public LogoutOtherEnvironmentsHandlerFactory(dagger.internal.Provider<EnvironmentStatusRepository> authProvider, dagger.internal.Provider<EnvironmentManager> serviceProvider) {
        this.authProvider = authProvider;
        this.serviceProvider = serviceProvider;
    }

    public static LogoutOtherEnvironmentsHandlerFactory create(dagger.internal.Provider<EnvironmentStatusRepository> authProvider, dagger.internal.Provider<EnvironmentManager> serviceProvider) {
        return new LogoutOtherEnvironmentsHandlerFactory(authProvider, serviceProvider);
    }

    public static LogoutOtherEnvironmentsHandler newInstance(EnvironmentStatusRepository statusRepository, EnvironmentManager client) {
        return new LogoutOtherEnvironmentsHandler(statusRepository, client);
    }

    @Override
    public LogoutOtherEnvironmentsHandler get() {
        return newInstance(this.authProvider.get(), this.serviceProvider.get());
    }
}
