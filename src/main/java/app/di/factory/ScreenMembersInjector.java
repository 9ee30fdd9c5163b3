/*
 * Fills the injectable fields of an existing ImpersonateListFragment. injectMembers resolves all
 * five providers (a ViewModelProvider.Factory, an EnvironmentManager, a RemoteLogSender, the theme
 * colors LiveData and a UserItemBinder) and writes each into its field through the matching static
 * method. Unlike the dialog injector, it resolves every dependency at injection time and keeps
 * none as a provider. The static methods need no injector instance, so they can set one field at a
 * time.
 */
package app.di.factory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.logging.RemoteLogSender;
import app.model.ThemeColors;

import com.zennetec.sdk.EnvironmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenMembersInjector implements MembersInjector<ImpersonateListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<RemoteLogSender> firebaseLoggerProvider;

  private final Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider;

  private final Provider<UserItemBinder> viewHolderBinderProvider;

  public ScreenMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<RemoteLogSender> firebaseLoggerProvider,
      Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
      Provider<UserItemBinder> viewHolderBinderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
    this.viewHolderBinderProvider = viewHolderBinderProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<ImpersonateListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<RemoteLogSender> firebaseLoggerProvider,
      Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
      Provider<UserItemBinder> viewHolderBinderProvider) {
    return new ScreenMembersInjector(viewModelFactoryProvider, environmentManagerProvider,
        firebaseLoggerProvider, themeColorsLiveDataProvider, viewHolderBinderProvider);
  }

  /**
   * Each call replaces the fragment's current values. If a provider's get throws, the fields set
   * before it keep their new values and the later ones keep their old ones.
   */
  @Override
  public void injectMembers(ImpersonateListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironmentManager(instance, environmentManagerProvider.get());
    injectFirebaseLogger(instance, firebaseLoggerProvider.get());
    injectThemeColorsLiveData(instance, themeColorsLiveDataProvider.get());
    injectViewHolderBinder(instance, viewHolderBinderProvider.get());
  }

  public static void injectViewModelFactory(ImpersonateListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the manager in the fragment's serviceNow field, the same field name the impersonation
   * dialog uses.
   */
  public static void injectEnvironmentManager(ImpersonateListFragment instance,
      EnvironmentManager environmentManager) {
    instance.serviceNow = environmentManager;
  }

  public static void injectFirebaseLogger(ImpersonateListFragment instance,
      RemoteLogSender firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  public static void injectThemeColorsLiveData(ImpersonateListFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  /**
   * The binder is resolved once per injection, so the fragment keeps a single UserItemBinder until
   * it is injected again.
   */
  public static void injectViewHolderBinder(ImpersonateListFragment instance,
      UserItemBinder viewHolderBinder) {
    instance.viewHolderBinder = viewHolderBinder;
  }
}
