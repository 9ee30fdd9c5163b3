/*
 * Assembles a MapSettingsViewModel from five inputs: an event handler, a cache size formatter,
 * MapAccessibilitySettings, a cache-clearing use case and a cache-size use case. get() resolves
 * every provider in that order on each call and passes the values to provideMapSettingsViewModel
 * on OfflineAttachmentStorageManager.instance. MapAccessibilitySettings is the type built by the
 * accessibility settings factory in this package from a configuration source and preferences. Each
 * get() repeats the module call, since nothing is cached here.
 */
package app.factory2;

import app.accessibility.MapAccessibilitySettings;
import app.core.EventHandler;
import app.inject3.CacheSizeFormatter;
import app.inject3.MapSettingsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.domain.cache.ClearMapCacheUseCase;
import indoormap.domain.cache.GetCacheSizeInBytesUseCase;

public final class ProvidedMapSettingsViewModelFactory implements Factory<MapSettingsViewModel> {
  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<CacheSizeFormatter> cacheSizeFormatterProvider;

  /**
   * Supplies the accessibility settings, the one input whose own construction in this package
   * pulls in further dependencies.
   */
  private final Provider<MapAccessibilitySettings> mapAccessibilitySettingsProvider;

  private final Provider<ClearMapCacheUseCase> clearMapCacheUseCaseProvider;

  /**
   * The use case whose name says it yields the cache size in bytes. It is paired with
   * CacheSizeFormatter, and both are passed separately to the module.
   */
  private final Provider<GetCacheSizeInBytesUseCase> getCacheSizeInBytesUseCaseProvider;

  /**
   * Each parameter goes to the field with the same name. The types are distinct, so a swapped
   * argument would not compile.
   */
  public ProvidedMapSettingsViewModelFactory(Provider<EventHandler> eventHandlerProvider,
      Provider<CacheSizeFormatter> cacheSizeFormatterProvider,
      Provider<MapAccessibilitySettings> mapAccessibilitySettingsProvider,
      Provider<ClearMapCacheUseCase> clearMapCacheUseCaseProvider,
      Provider<GetCacheSizeInBytesUseCase> getCacheSizeInBytesUseCaseProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
    this.cacheSizeFormatterProvider = cacheSizeFormatterProvider;
    this.mapAccessibilitySettingsProvider = mapAccessibilitySettingsProvider;
    this.clearMapCacheUseCaseProvider = clearMapCacheUseCaseProvider;
    this.getCacheSizeInBytesUseCaseProvider = getCacheSizeInBytesUseCaseProvider;
  }

  @Override
  public MapSettingsViewModel get() {
    // Makes five provider lookups left to right. If one throws, the later ones are skipped and no
    // view model is built.
    return proxyProvide(eventHandlerProvider.get(), cacheSizeFormatterProvider.get(), mapAccessibilitySettingsProvider.get(), clearMapCacheUseCaseProvider.get(), getCacheSizeInBytesUseCaseProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedMapSettingsViewModelFactory create(Provider<EventHandler> eventHandlerProvider,
      Provider<CacheSizeFormatter> cacheSizeFormatterProvider,
      Provider<MapAccessibilitySettings> mapAccessibilitySettingsProvider,
      Provider<ClearMapCacheUseCase> clearMapCacheUseCaseProvider,
      Provider<GetCacheSizeInBytesUseCase> getCacheSizeInBytesUseCaseProvider) {
    return new ProvidedMapSettingsViewModelFactory(eventHandlerProvider, cacheSizeFormatterProvider, mapAccessibilitySettingsProvider, clearMapCacheUseCaseProvider, getCacheSizeInBytesUseCaseProvider);
  }

  /**
   * Direct entry point for callers that already hold all five dependencies, for example when
   * building the view model by hand.
   */
  public static MapSettingsViewModel proxyProvide(EventHandler eventHandler,
      CacheSizeFormatter cacheSizeFormatter,
      MapAccessibilitySettings mapAccessibilitySettings,
      ClearMapCacheUseCase clearMapCacheUseCase,
      GetCacheSizeInBytesUseCase getCacheSizeInBytesUseCase) {
    // A null MapSettingsViewModel from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapSettingsViewModel(eventHandler, cacheSizeFormatter, mapAccessibilitySettings, clearMapCacheUseCase, getCacheSizeInBytesUseCase));
  }
}
