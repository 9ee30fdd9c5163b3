/*
 * Each get() takes one GsonConverterFactory and one RxJava3CallAdapterFactory from their providers
 * and hands them to the static AppModule.createRetrofitBuilder; no module instance is held.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit builder from the injected converter and call adapter factories through AppModule.
 */
public final class ConfigBuilderFactory implements Factory<Retrofit.Builder> {
    /**
     * Supplies the RxJava3CallAdapterFactory, which provideConfigBuilder receives as its second
     * argument.
     */
    private final Provider<RxJava3CallAdapterFactory> clientProvider;

    private final Provider<GsonConverterFactory> factoryProvider;

    /**
     * Converter provider comes first, then call adapter provider, the reverse of the field
     * declarations.
     */
    public ConfigBuilderFactory(Provider<GsonConverterFactory> factoryProvider, Provider<RxJava3CallAdapterFactory> clientProvider) {
        this.factoryProvider = factoryProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provideConfigBuilder(this.factoryProvider.get(), this.clientProvider.get());
    }

    public static ConfigBuilderFactory create(Provider<GsonConverterFactory> factoryProvider, Provider<RxJava3CallAdapterFactory> clientProvider) {
        return new ConfigBuilderFactory(factoryProvider, clientProvider);
    }

    /**
     * A null builder from AppModule fails with NullPointerException.
     */
    public static Retrofit.Builder provideConfigBuilder(GsonConverterFactory factory, RxJava3CallAdapterFactory clientProvider) {
        return Preconditions.checkNotNullFromProvides(AppModule.createRetrofitBuilder(factory, clientProvider));
    }
}
