/*
 * Dagger members injector for MapsSettingsFragment. It keeps five providers and, when
 * injectMembers runs, fills the fragment's Android injector plus four of its own fields. Four
 * providers are resolved at that moment; the ThemeColors provider is stored as is, so the fragment
 * reads theme colors from it later. The static inject methods each set a single field and can also
 * be called directly.
 */
package app.inject3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import app.model.ThemeColors;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<MapsSettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LiveData<java.lang.Boolean>> loadingProvider;

  private final Provider<ThemeColors> stateProvider;

  private final Provider<LiveData<ThemeColors>> viewModelProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers.
   */
  public FragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LiveData<java.lang.Boolean>> loadingProvider, Provider<ThemeColors> stateProvider,
      Provider<LiveData<ThemeColors>> viewModelProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loadingProvider = loadingProvider;
    this.stateProvider = stateProvider;
    this.viewModelProvider = viewModelProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static entry point that forwards the five providers unchanged, in the same order.
   */
  public static MembersInjector<MapsSettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LiveData<java.lang.Boolean>> loadingProvider, Provider<ThemeColors> stateProvider,
      Provider<LiveData<ThemeColors>> viewModelProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new FragmentMembersInjector(androidInjectorProvider, loadingProvider, stateProvider,
        viewModelProvider, factoryProvider);
  }

  @Override
  public void injectMembers(MapsSettingsFragment instance) {
    // The Android injector, set through DaggerFragment's own members injector, is assigned first,
    // before the fragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The Boolean LiveData lands in the field named isDark.
    injectLoading(instance, loadingProvider.get());
    // Passes the provider itself, not a value, unlike the other three fields.
    injectState(instance, stateProvider);
    injectViewModel(instance, viewModelProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectLoading(MapsSettingsFragment instance,
      LiveData<java.lang.Boolean> loading) {
    instance.isDark = loading;
  }

  public static void injectState(MapsSettingsFragment instance, Provider<ThemeColors> state) {
    instance.themeColors = state;
  }

  public static void injectViewModel(MapsSettingsFragment instance,
      LiveData<ThemeColors> viewModel) {
    instance.themeColorsLiveData = viewModel;
  }

  public static void injectFactory(MapsSettingsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
