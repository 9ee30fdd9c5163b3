/*
 * Dagger factory that builds ParamListViewModel2 from three providers: a list repository, a
 * SelectionCounter and an OfflineModeManager. The static create and newInstance methods let
 * callers build the factory or the view model without an existing instance.
 */
package app.listpicker;

import com.zennetec.mobilesky.repository.ParamListRepository;

import app.res.OfflineModeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListViewModelProvider implements Factory<ParamListViewModel2> {
    private final Provider<ParamListRepository> repositoryProvider;

    private final Provider<SelectionCounter> paramSourceProvider;

    private final Provider<OfflineModeManager> prefsProvider;

    public ListViewModelProvider(Provider<ParamListRepository> repositoryProvider, Provider<SelectionCounter> paramSourceProvider, Provider<OfflineModeManager> prefsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.paramSourceProvider = paramSourceProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ParamListViewModel2 get() {
        // Resolves all three providers on every call and constructs a new view model from the
        // results, so repeated calls give separate instances unless the providers themselves
        // return shared objects.
        return newInstance(repositoryProvider.get(), paramSourceProvider.get(), prefsProvider.get());
    }

    public static ListViewModelProvider create(Provider<ParamListRepository> repositoryProvider, Provider<SelectionCounter> paramSourceProvider,
            Provider<OfflineModeManager> prefsProvider) {
        return new ListViewModelProvider(repositoryProvider, paramSourceProvider, prefsProvider);
    }

    public static ParamListViewModel2 newInstance(ParamListRepository repository, SelectionCounter paramSource, OfflineModeManager prefs) {
        return new ParamListViewModel2(repository, paramSource, prefs);
    }
}
