/*
 * Builds ListPickerViewModel instances from three providers: a list picker repo, a platform
 * service and a coroutine dispatcher. The factory holds the providers, and get resolves each one
 * and forwards the results to newInstance, which calls the view model constructor in the same
 * argument order.
 */
package com.zennetec.nowchat.ui.controls.listpicker;

import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.repo.ListPickerRepo;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ListPickerViewModel_Factory implements Factory<ListPickerViewModel> {
    private final Provider<ListPickerRepo> listPickerRepoProvider;
    private final Provider<PlatformService> platformServiceProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public ListPickerViewModel_Factory(Provider<ListPickerRepo> listPickerRepoProvider, Provider<PlatformService> platformServiceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.listPickerRepoProvider = listPickerRepoProvider;
        this.platformServiceProvider = platformServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Wraps the javax.inject providers as Dagger providers before storing them; the other overload
     * stores Dagger providers unchanged.
     */
    public static ListPickerViewModel_Factory create(javax.inject.Provider<ListPickerRepo> listPickerRepoProvider, javax.inject.Provider<PlatformService> platformServiceProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ListPickerViewModel_Factory(Providers.asDaggerProvider(listPickerRepoProvider), Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(dispatcherProvider));
    }

    public static ListPickerViewModel_Factory create(Provider<ListPickerRepo> listPickerRepoProvider, Provider<PlatformService> platformServiceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ListPickerViewModel_Factory(listPickerRepoProvider, platformServiceProvider, dispatcherProvider);
    }

    /**
     * Builds a view model directly from resolved values and bypasses the providers. The argument
     * order must match the ListPickerViewModel constructor.
     */
    public static ListPickerViewModel newInstance(ListPickerRepo listPickerRepo, PlatformService platformService, CoroutineDispatcher coroutineDispatcher) {
        return new ListPickerViewModel(listPickerRepo, platformService, coroutineDispatcher);
    }

    @Override
    public ListPickerViewModel get() {
        // Calls each provider's get on every call, so each call yields a new view model built from
        // whatever the providers return at that moment.
        return newInstance(this.listPickerRepoProvider.get(), this.platformServiceProvider.get(), this.dispatcherProvider.get());
    }
}
