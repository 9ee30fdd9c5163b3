/*
 * Completes a FileTypeSelectionDialogFragment after construction by setting three fields: the
 * Android injector on its base dialog fragment, a ViewModelProvider.Factory and a ThemingManager.
 * Each injectMembers call resolves the three providers in that order and assigns the results. The
 * static inject methods write the fragment's fields directly, so those fields must stay accessible
 * from this package and must not be final. The two create overloads differ only in whether
 * javax.inject providers have to be wrapped with Providers.asDaggerProvider first.
 */
package com.zennetec.nowchat.ui.views;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FileTypeSelectionDialogFragment_MembersInjector implements MembersInjector<FileTypeSelectionDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The fragment gets the ViewModel factory, not a ViewModel, so it can build ViewModels itself
   * later.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public FileTypeSelectionDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public static MembersInjector<FileTypeSelectionDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider) {
    // Providers are stored as given and are not called until injectMembers runs.
    return new FileTypeSelectionDialogFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, themingManagerProvider);
  }

  public static MembersInjector<FileTypeSelectionDialogFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new FileTypeSelectionDialogFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(themingManagerProvider));
  }

  @Override
  public void injectMembers(FileTypeSelectionDialogFragment instance) {
    // Runs before the subclass fields are set; the two subclass assignments that follow do not
    // depend on each other.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
  }

  public static void injectThemingManager(FileTypeSelectionDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  /**
   * Plain field write with no checks, so a null factory would be stored as null.
   */
  public static void injectViewModelFactory(FileTypeSelectionDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
