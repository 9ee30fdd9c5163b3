package app.di5;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import x50.SessionClient;

/**
 * Factory for SessionClient, combining a SessionClient.Builder with the current ServiceNowSession.
 */
public final class ConfigFactory implements Factory<SessionClient> {
    private final Provider<SessionClient.Builder> configProvider;
    private final Provider<ServiceNowSession> storeProvider;

    public ConfigFactory(Provider<SessionClient.Builder> configProvider, Provider<ServiceNowSession> storeProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public static ConfigFactory create(Provider<SessionClient.Builder> configProvider, Provider<ServiceNowSession> storeProvider) {
        return new ConfigFactory(configProvider, storeProvider);
    }

    public static SessionClient provideConfig(SessionClient.Builder provider, ServiceNowSession store) {
        // The builder and session are fetched from their providers on each get(), so each call can
        // use a fresh session.
        return Preconditions.checkNotNullFromProvides(AppModule2.buildSessionClient(provider, store));
    }

    @Override
    public SessionClient get() {
        return provideConfig(configProvider.get(), storeProvider.get());
    }
}
