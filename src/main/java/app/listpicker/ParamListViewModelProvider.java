/*
 * Dagger factory for ParamListViewModel that resolves a ParamListRepository and a SelectionCounter
 * on each get() and passes both to the constructor. Every call yields a new view model; nothing
 * here reuses an earlier instance.
 */
package app.listpicker;

import com.zennetec.mobilesky.repository.ParamListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ParamListViewModelProvider implements Factory<ParamListViewModel> {
    private final Provider<ParamListRepository> repositoryProvider;

    private final Provider<SelectionCounter> configurationProvider;

    public ParamListViewModelProvider(Provider<ParamListRepository> repositoryProvider, Provider<SelectionCounter> configurationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configurationProvider = configurationProvider;
    }

    public static ParamListViewModelProvider createProvider(Provider<ParamListRepository> repositoryProvider, Provider<SelectionCounter> configurationProvider) {
        return new ParamListViewModelProvider(repositoryProvider, configurationProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies.
     */
    public static ParamListViewModel provideParamListViewModel(ParamListRepository repository, SelectionCounter configuration) {
        return new ParamListViewModel(repository, configuration);
    }

    @Override
    public ParamListViewModel get() {
        // The repository is resolved before the counter, matching the constructor's argument
        // order.
        return provideParamListViewModel(repositoryProvider.get(), configurationProvider.get());
    }
}
