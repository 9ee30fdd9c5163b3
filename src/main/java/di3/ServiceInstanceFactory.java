package di3;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

/**
 * Builds GlobalSearchViewModel by combining a trace repository supplied at call time with
 * dependencies taken from providers.
 */
public final class ServiceInstanceFactory {
    private final Provider<EditListener> repositoryProvider;
    private final Provider<Moshi> moshiProvider;

    public ServiceInstanceFactory(Provider<EditListener> repositoryProvider, Provider<Moshi> moshiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ServiceInstanceFactory create(Provider<EditListener> repositoryProvider, Provider<Moshi> moshiProvider) {
        return new ServiceInstanceFactory(repositoryProvider, moshiProvider);
    }

    public static GlobalSearchViewModel newInstance(PerformanceTraceRepository traceRepository, EditListener repository, Moshi moshi) {
        return new GlobalSearchViewModel(traceRepository, repository, moshi);
    }

    public GlobalSearchViewModel build(PerformanceTraceRepository traceRepository) {
        // Both providers are asked for values on every build, so instances are shared only if the
        // providers return the same one.
        return newInstance(traceRepository, this.repositoryProvider.get(), this.moshiProvider.get());
    }
}
