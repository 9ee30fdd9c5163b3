/*
 * Dagger factory for StartupCacheCleaner built from six providers. The constructor and create only
 * store them. Each get() resolves all six in parameter order and passes the results to
 * newInstance, which calls the cleaner's constructor, so every get() builds a new cleaner. Unlike
 * InstanceSwitchHandler_Factory, no dependency is passed on as a provider.
 */
package app.res;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.VersionChangeCacheClearer;
import com.zennetec.sdk.utils.TimeSource;

import java.io.File;

public final class StartupCacheCleaner_Factory implements Factory<StartupCacheCleaner> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferenceManager> accountUtilsProvider;

  private final Provider<VersionChangeCacheClearer> cacheDispatcherProvider;

  /**
   * The files directory arrives as a File provider like any other dependency, so whichever binding
   * supplies it decides which directory the cleaner is given.
   */
  private final Provider<File> filesDirProvider;

  private final Provider<BundleCache> conversationUtilsProvider;

  private final Provider<TimeSource> sessionSettingsProvider;

  public StartupCacheCleaner_Factory(Provider<Application> applicationProvider,
      Provider<AppPreferenceManager> accountUtilsProvider,
      Provider<VersionChangeCacheClearer> cacheDispatcherProvider,
      Provider<File> filesDirProvider, Provider<BundleCache> conversationUtilsProvider,
      Provider<TimeSource> sessionSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.accountUtilsProvider = accountUtilsProvider;
    this.cacheDispatcherProvider = cacheDispatcherProvider;
    this.filesDirProvider = filesDirProvider;
    this.conversationUtilsProvider = conversationUtilsProvider;
    this.sessionSettingsProvider = sessionSettingsProvider;
  }

  @Override
  public StartupCacheCleaner get() {
    // A provider that throws here stops construction before the cleaner exists.
    return newInstance(applicationProvider.get(), accountUtilsProvider.get(),
        cacheDispatcherProvider.get(), filesDirProvider.get(), conversationUtilsProvider.get(),
        sessionSettingsProvider.get());
  }

  public static StartupCacheCleaner_Factory create(Provider<Application> applicationProvider,
      Provider<AppPreferenceManager> accountUtilsProvider,
      Provider<VersionChangeCacheClearer> cacheDispatcherProvider,
      Provider<File> filesDirProvider, Provider<BundleCache> conversationUtilsProvider,
      Provider<TimeSource> sessionSettingsProvider) {
    return new StartupCacheCleaner_Factory(applicationProvider, accountUtilsProvider, cacheDispatcherProvider, filesDirProvider, conversationUtilsProvider, sessionSettingsProvider);
  }

  public static StartupCacheCleaner newInstance(Application application,
      AppPreferenceManager accountUtils, VersionChangeCacheClearer cacheDispatcher, File filesDir,
      BundleCache conversationUtils, TimeSource sessionSettings) {
    // Arguments pass straight to the constructor in the same order, with no caching.
    return new StartupCacheCleaner(application, accountUtils, cacheDispatcher, filesDir, conversationUtils, sessionSettings);
  }
}
