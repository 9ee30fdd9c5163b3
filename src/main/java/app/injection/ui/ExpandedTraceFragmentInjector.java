/*
 * Fills a DebugDrawerExpandedTraceFragment with an ApiVersion, a theme LiveData and a
 * ViewModelProvider.Factory. injectMembers resolves each of the three providers once and passes
 * the values to static setters in that order. The setters write fields directly and can also be
 * called on their own.
 */
package app.injection.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;
import com.zennetec.sdk.ApiVersion;

public final class ExpandedTraceFragmentInjector implements
    dagger.MembersInjector<DebugDrawerExpandedTraceFragment> {
  private final javax.inject.Provider<ApiVersion> navigatorProvider;

  private final javax.inject.Provider<LiveData<ThemeColors>> stateProvider;

  /**
   * Resolved on every injectMembers call, so injecting the same fragment twice replaces its
   * factory with whatever the provider returns the second time.
   */
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ExpandedTraceFragmentInjector(javax.inject.Provider<ApiVersion> navigatorProvider, javax.inject.Provider<LiveData<ThemeColors>> stateProvider, javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.stateProvider = stateProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static ExpandedTraceFragmentInjector create(javax.inject.Provider<ApiVersion> navigatorProvider, javax.inject.Provider<LiveData<ThemeColors>> stateProvider, javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExpandedTraceFragmentInjector(navigatorProvider, stateProvider, viewModelFactoryProvider);
  }

  /**
   * A provider that throws stops the sequence, so later members keep their previous values.
   */
  @Override
  public void injectMembers(DebugDrawerExpandedTraceFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectState(instance, stateProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The ApiVersion value is stored in the field navigator.
   */
  public static void injectNavigator(DebugDrawerExpandedTraceFragment instance, ApiVersion navigator)
      {
    instance.navigator = navigator;
  }

  /**
   * Stores the LiveData reference, not a ThemeColors snapshot.
   */
  public static void injectState(DebugDrawerExpandedTraceFragment instance,
      LiveData<ThemeColors> state) {
    instance.state = state;
  }

  public static void injectViewModelFactory(DebugDrawerExpandedTraceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
