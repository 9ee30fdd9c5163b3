/*
 * Dagger factory that builds ParamListViewModel3 from a repository provider and a SelectionCounter
 * provider. The static create and newInstance methods let callers build the factory or the view
 * model without an existing instance.
 */
package app.listpicker;

import com.zennetec.mobilesky.repository.ParamListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ParamListViewModelProvider2 implements Factory<ParamListViewModel3> {
    private final Provider<ParamListRepository> repositoryProvider;

    private final Provider<SelectionCounter> paramSourceProvider;

    public ParamListViewModelProvider2(Provider<ParamListRepository> repositoryProvider, Provider<SelectionCounter> paramSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.paramSourceProvider = paramSourceProvider;
    }

    @Override
    public ParamListViewModel3 get() {
        // Resolves both providers on every call and hands the results to newInstance, so each call
        // constructs a fresh view model around whatever those providers return.
        return newInstance(repositoryProvider.get(), paramSourceProvider.get());
    }

    public static ParamListViewModelProvider2 create(Provider<ParamListRepository> repositoryProvider,
            Provider<SelectionCounter> paramSourceProvider) {
        return new ParamListViewModelProvider2(repositoryProvider, paramSourceProvider);
    }

    public static ParamListViewModel3 newInstance(ParamListRepository repository, SelectionCounter paramSource) {
        return new ParamListViewModel3(repository, paramSource);
    }
}
