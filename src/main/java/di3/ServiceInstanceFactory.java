/*
 * Builds one CommonPushService for each registration given to build(). It pulls a
 * RandomIntProvider and a Moshi from its providers at the moment of the call. In the graph built
 * by DaggerComponentBuilder, the repository provider is RepositoryProvider, so each build gets a
 * new RandomIntProvider, and the Moshi provider defers to the module.
 */
package di3;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

/**
 * Builds CommonPushService by combining a trace repository supplied at call time with
 * dependencies taken from providers.
 */
public final class ServiceInstanceFactory {
    private final Provider<RandomIntProvider> repositoryProvider;
    private final Provider<Moshi> moshiProvider;

    public ServiceInstanceFactory(Provider<RandomIntProvider> repositoryProvider, Provider<Moshi> moshiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ServiceInstanceFactory create(Provider<RandomIntProvider> repositoryProvider, Provider<Moshi> moshiProvider) {
        return new ServiceInstanceFactory(repositoryProvider, moshiProvider);
    }

    public static CommonPushService newInstance(PushRegistration traceRepository, RandomIntProvider repository, Moshi moshi) {
        return new CommonPushService(traceRepository, repository, moshi);
    }

    public CommonPushService build(PushRegistration traceRepository) {
        // The providers are queried on every call, not once at construction, so each service gets
        // the instances the providers return at that moment.
        return newInstance(traceRepository, this.repositoryProvider.get(), this.moshiProvider.get());
    }
}
