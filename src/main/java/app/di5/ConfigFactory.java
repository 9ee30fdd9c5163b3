/*
 * Produces the Retrofit instance by passing a Retrofit.Builder and a ServiceNowSession to the
 * static AppModule2.provideRestAdapter, so no module instance is held. Both providers are read on
 * every get. A null adapter raises an exception through checkNotNullFromProvides.
 */
package app.di5;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Factory for Retrofit, combining a Retrofit.Builder with the current ServiceNowSession.
 */
public final class ConfigFactory implements Factory<Retrofit> {
    private final Provider<Retrofit.Builder> configProvider;
    private final Provider<ServiceNowSession> storeProvider;

    public ConfigFactory(Provider<Retrofit.Builder> configProvider, Provider<ServiceNowSession> storeProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    public static ConfigFactory create(Provider<Retrofit.Builder> configProvider, Provider<ServiceNowSession> storeProvider) {
        return new ConfigFactory(configProvider, storeProvider);
    }

    /**
     * Lets code that already holds a builder and a session get the adapter without creating a
     * factory.
     */
    public static Retrofit provideConfig(Retrofit.Builder provider, ServiceNowSession store) {
        return Preconditions.checkNotNullFromProvides(AppModule2.provideRestAdapter(provider, store));
    }

    @Override
    public Retrofit get() {
        return provideConfig(configProvider.get(), storeProvider.get());
    }
}
