package app.environment;

import com.zennetec.sdk.SdkClient;

/**
 * Builds a LogoutOtherEnvironmentsHandler, resolving both providers anew on every get call.
 */
public final class LogoutOtherEnvironmentsHandlerFactory implements ew.e_2<LogoutOtherEnvironmentsHandler> {
    private final ew.k_2<EnvironmentStatusRepository> authProvider;
    private final ew.k_2<SdkClient> serviceProvider;
    public LogoutOtherEnvironmentsHandlerFactory(ew.k_2<EnvironmentStatusRepository> authProvider, ew.k_2<SdkClient> serviceProvider) {
        this.authProvider = authProvider;
        this.serviceProvider = serviceProvider;
    }

    public static LogoutOtherEnvironmentsHandlerFactory create(ew.k_2<EnvironmentStatusRepository> authProvider, ew.k_2<SdkClient> serviceProvider) {
        return new LogoutOtherEnvironmentsHandlerFactory(authProvider, serviceProvider);
    }

    public static LogoutOtherEnvironmentsHandler newInstance(EnvironmentStatusRepository statusRepository, SdkClient client) {
        // The status repository comes first and the client second, matching the handler
        // constructor.
        return new LogoutOtherEnvironmentsHandler(statusRepository, client);
    }

    @Override
    public LogoutOtherEnvironmentsHandler get() {
        return newInstance(this.authProvider.get(), this.serviceProvider.get());
    }
}
