package di3;

import com.squareup.moshi.Moshi;

import ew.k_2;

/**
 * Builds GlobalSearchViewModel by combining a trace repository supplied at call time with
 * dependencies taken from providers.
 */
public final class ServiceInstanceFactory {
    private final k_2<EditListener> repositoryProvider;
    private final k_2<Moshi> moshiProvider;

    public ServiceInstanceFactory(k_2<EditListener> repositoryProvider, k_2<Moshi> moshiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ServiceInstanceFactory create(k_2<EditListener> repositoryProvider, k_2<Moshi> moshiProvider) {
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
