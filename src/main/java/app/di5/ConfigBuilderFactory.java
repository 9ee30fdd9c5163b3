package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import y50.g;

/**
 * Builds a Retrofit builder from the injected z50.a_2 and y50.g values through AppModule.
 */
public final class ConfigBuilderFactory implements Factory<Retrofit.Builder> {
    private final Provider<g> clientProvider;

    private final Provider<z50.a_2> factoryProvider;

    public ConfigBuilderFactory(Provider<z50.a_2> factoryProvider, Provider<g> clientProvider) {
        this.factoryProvider = factoryProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provideConfigBuilder(this.factoryProvider.get(), this.clientProvider.get());
    }

    public static ConfigBuilderFactory create(Provider<z50.a_2> factoryProvider, Provider<g> clientProvider) {
        return new ConfigBuilderFactory(factoryProvider, clientProvider);
    }

    /**
     * Any base URL is set later; this only wires the two injected values into the builder.
     */
    public static Retrofit.Builder provideConfigBuilder(z50.a_2 factory, g clientProvider) {
        return Preconditions.checkNotNullFromProvides(AppModule.createRetrofitBuilder(factory, clientProvider));
    }
}
