/*
 * Fills the five dependency fields of a ListPickerBottomSheetFragment that already exists, rather
 * than constructing it. The constructor or either create overload stores one provider per
 * dependency. injectMembers then calls each provider's get once and passes the result to the
 * matching static inject method, which assigns a single field on the fragment. Each static inject
 * method can also be called on its own to set just one field. Every assignment writes the
 * fragment's field directly, so those fields must stay visible to this package; making any of them
 * private would stop this class from compiling.
 */
package com.zennetec.nowchat.ui.controls.listpicker;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.ListPickerRepo;
import com.zennetec.nowchat.ui.views.ProgressViewBuilderFactory;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ListPickerBottomSheetFragment_MembersInjector implements MembersInjector<ListPickerBottomSheetFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<ThemingManager> themingManagerProvider;
    private final Provider<ListPickerRepo> listPickerRepoProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<ProgressViewBuilderFactory> progressViewFactoryProvider;

    public ListPickerBottomSheetFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ThemingManager> themingManagerProvider, Provider<ListPickerRepo> listPickerRepoProvider, Provider<Moshi> moshiProvider, Provider<ProgressViewBuilderFactory> progressViewFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.themingManagerProvider = themingManagerProvider;
        this.listPickerRepoProvider = listPickerRepoProvider;
        this.moshiProvider = moshiProvider;
        this.progressViewFactoryProvider = progressViewFactoryProvider;
    }

    /**
     * Accepts plain javax.inject providers and wraps each one with Providers.asDaggerProvider, so
     * the stored fields all share the Dagger Provider type. Apart from that it behaves like the
     * overload below.
     */
    public static MembersInjector<ListPickerBottomSheetFragment> create(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, javax.inject.Provider<ThemingManager> themingManagerProvider, javax.inject.Provider<ListPickerRepo> listPickerRepoProvider, javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<ProgressViewBuilderFactory> progressViewFactoryProvider) {
        return new ListPickerBottomSheetFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(listPickerRepoProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(progressViewFactoryProvider));
    }

    /**
     * Takes Dagger providers as they are, with no wrapping.
     */
    public static MembersInjector<ListPickerBottomSheetFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ThemingManager> themingManagerProvider, Provider<ListPickerRepo> listPickerRepoProvider, Provider<Moshi> moshiProvider, Provider<ProgressViewBuilderFactory> progressViewFactoryProvider) {
        return new ListPickerBottomSheetFragment_MembersInjector(viewModelFactoryProvider, themingManagerProvider, listPickerRepoProvider, moshiProvider, progressViewFactoryProvider);
    }

    /**
     * Overwrites the field on every call, and no null check is made, so a null argument is stored
     * as null.
     */
    public static void injectListPickerRepo(ListPickerBottomSheetFragment listPickerBottomSheetFragment, ListPickerRepo listPickerRepo) {
        listPickerBottomSheetFragment.listPickerRepo = listPickerRepo;
    }

    public static void injectMoshi(ListPickerBottomSheetFragment listPickerBottomSheetFragment, Moshi moshi) {
        listPickerBottomSheetFragment.moshi = moshi;
    }

    public static void injectProgressViewFactory(ListPickerBottomSheetFragment listPickerBottomSheetFragment, ProgressViewBuilderFactory progressViewBuilderFactory) {
        listPickerBottomSheetFragment.progressViewFactory = progressViewBuilderFactory;
    }

    public static void injectThemingManager(ListPickerBottomSheetFragment listPickerBottomSheetFragment, ThemingManager themingManager) {
        listPickerBottomSheetFragment.themingManager = themingManager;
    }

    public static void injectViewModelFactory(ListPickerBottomSheetFragment listPickerBottomSheetFragment, ViewModelProvider.Factory factory) {
        listPickerBottomSheetFragment.viewModelFactory = factory;
    }

    /**
     * Resolves the providers in a fixed order: view model factory, theming manager, repo, Moshi,
     * then progress view factory. Each get runs on every call, so injecting the same fragment
     * twice replaces all five fields with whatever the providers return the second time. If one
     * get throws, the fields set before it keep their new values and the later fields are left
     * unchanged.
     */
    public void injectMembers(ListPickerBottomSheetFragment listPickerBottomSheetFragment) {
        injectViewModelFactory(listPickerBottomSheetFragment, this.viewModelFactoryProvider.get());
        injectThemingManager(listPickerBottomSheetFragment, this.themingManagerProvider.get());
        injectListPickerRepo(listPickerBottomSheetFragment, this.listPickerRepoProvider.get());
        injectMoshi(listPickerBottomSheetFragment, this.moshiProvider.get());
        injectProgressViewFactory(listPickerBottomSheetFragment, this.progressViewFactoryProvider.get());
    }
}
