/*
 * Fills a RestCallDetailsFragment's members from five providers. injectMembers resolves four of
 * them and passes the values to the matching static setters. It hands the theme provider itself to
 * injectItems, so the fragment obtains its ThemeColors LiveData later, when it calls get. The
 * static setters can also be called on their own with values already in hand.
 */
package app.injection.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.RestCallDetailsFragment;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.storage.SecureStorage;

public final class DebugLogInjector implements dagger.MembersInjector<RestCallDetailsFragment> {
  private final javax.inject.Provider<SecureStorage> storageProvider;

  private final javax.inject.Provider<IntentFactory> intentFactoryProvider;

  private final javax.inject.Provider<LiveData<Boolean>> loadingProvider;

  /**
   * Never resolved in this class; the fragment receives the provider as is.
   */
  private final javax.inject.Provider<LiveData<ThemeColors>> itemsProvider;

  /**
   * Resolved on each injectMembers call, so reinjecting a fragment replaces its factory with
   * whatever the provider returns then.
   */
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DebugLogInjector(javax.inject.Provider<SecureStorage> storageProvider, javax.inject.Provider<IntentFactory> intentFactoryProvider, javax.inject.Provider<LiveData<Boolean>> loadingProvider, javax.inject.Provider<LiveData<ThemeColors>> itemsProvider, javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.storageProvider = storageProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.loadingProvider = loadingProvider;
    this.itemsProvider = itemsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static DebugLogInjector create(javax.inject.Provider<SecureStorage> storageProvider, javax.inject.Provider<IntentFactory> intentFactoryProvider, javax.inject.Provider<LiveData<Boolean>> loadingProvider, javax.inject.Provider<LiveData<ThemeColors>> itemsProvider, javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DebugLogInjector(storageProvider, intentFactoryProvider, loadingProvider, itemsProvider, viewModelFactoryProvider);
  }

  /**
   * Setters run in field order; if a provider throws, injection stops and the later members are
   * left as they were.
   */
  @Override
  public void injectMembers(RestCallDetailsFragment instance) {
    injectStorage(instance, storageProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectLoading(instance, loadingProvider.get());
    // No get call here: the fragment receives the provider rather than a LiveData.
    injectItems(instance, itemsProvider);
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectStorage(RestCallDetailsFragment instance, SecureStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectIntentFactory(RestCallDetailsFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The Boolean LiveData reference is stored under the field isDark.
   */
  public static void injectLoading(RestCallDetailsFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectItems(RestCallDetailsFragment instance,
      javax.inject.Provider<LiveData<ThemeColors>> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(RestCallDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
