/*
 * Copies thirteen dependencies into fields of an IndoorMapFentelinFragment. The constructor stores
 * one provider per field. injectMembers then calls get() on each provider and passes the result to
 * a matching static setter, which assigns the fragment field directly. The setters do not depend
 * on one another, so the order in injectMembers only fixes which provider is resolved first, and
 * each setter can also be called alone to set a single field.
 */
package di2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.indoormap.lifecycle.IndoorMapFragmentLifecycleListener;
import app.indoormap.ui.ItemListDialogPresenter;
import app.indoormap.ui.MapLegendDialogPresenter;
import app.core.EventHandler;
import app.model.ThemeColors;
import app.sheet.contentdescription.AccessibilityBinder;
import app.sheet.contentdescription.BottomSheetBinder;
import app.sheet.contentdescription.TopSheetContentDescriptionMapper;
import bottomsheet.BottomSheetViewManager;
import topsheet.TopSheetViewManager;
import mapview.MapViewProvider;

import dagger.MembersInjector;
import javax.inject.Provider;
public final class IndoorMapFentelinFragmentMembersInjector implements MembersInjector<IndoorMapFentelinFragment> {
  /**
   * Each field below holds a provider, not a value, so nothing is resolved until injectMembers
   * runs, and each run asks every provider again.
   */
  private final Provider<BottomSheetViewManager> bottomSheetViewManagerProvider;

  private final Provider<ItemListDialogPresenter> handleShowDrareVelProvider;

  /**
   * Supplies the MapLegendDialogPresenter stored in handleShowMapLegendUseCase.
   */
  private final Provider<MapLegendDialogPresenter> handleShowMapLegendUseCaseProvider;

  private final Provider<AccessibilityBinder> indoorMapAccessibilityVoiceOverProvider;

  /**
   * Supplies the lifecycle listener stored in indoorMapFragmentLifecycleEventHandler.
   */
  private final Provider<IndoorMapFragmentLifecycleListener> indoorMapFragmentLifecycleEventHandlerProvider;

  /**
   * Supplies the EventHandler stored as the fragment's indoorMapLogger.
   */
  private final Provider<EventHandler> indoorMapLoggerProvider;

  /**
   * Supplies the LiveData written into the fragment's isDark field by injectLoadingState.
   */
  private final Provider<LiveData<Boolean>> isDarkProvider;

  private final Provider<MapViewProvider> mapViewProviderProvider;

  private final Provider<BottomSheetBinder> welmeNoContentDescriptionFactoryProvider;

  /**
   * Supplies the LiveData written into themeColorsLiveData by injectStateLiveData, whose name does
   * not mention theme colors.
   */
  private final Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider;

  private final Provider<TopSheetContentDescriptionMapper> topSheetContentDescriptionFactoryProvider;

  private final Provider<TopSheetViewManager> topSheetViewManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers; none is called here, so building the injector resolves nothing.
   */
  public IndoorMapFentelinFragmentMembersInjector(Provider<BottomSheetViewManager> bottomSheetViewManagerProvider,
      Provider<ItemListDialogPresenter> handleShowDrareVelProvider,
      Provider<MapLegendDialogPresenter> handleShowMapLegendUseCaseProvider,
      Provider<AccessibilityBinder> indoorMapAccessibilityVoiceOverProvider,
      Provider<IndoorMapFragmentLifecycleListener> indoorMapFragmentLifecycleEventHandlerProvider,
      Provider<EventHandler> indoorMapLoggerProvider,
      Provider<LiveData<Boolean>> isDarkProvider,
      Provider<MapViewProvider> mapViewProviderProvider,
      Provider<BottomSheetBinder> welmeNoContentDescriptionFactoryProvider,
      Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
      Provider<TopSheetContentDescriptionMapper> topSheetContentDescriptionFactoryProvider,
      Provider<TopSheetViewManager> topSheetViewManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.bottomSheetViewManagerProvider = bottomSheetViewManagerProvider;
    this.handleShowDrareVelProvider = handleShowDrareVelProvider;
    this.handleShowMapLegendUseCaseProvider = handleShowMapLegendUseCaseProvider;
    this.indoorMapAccessibilityVoiceOverProvider = indoorMapAccessibilityVoiceOverProvider;
    this.indoorMapFragmentLifecycleEventHandlerProvider = indoorMapFragmentLifecycleEventHandlerProvider;
    this.indoorMapLoggerProvider = indoorMapLoggerProvider;
    this.isDarkProvider = isDarkProvider;
    this.mapViewProviderProvider = mapViewProviderProvider;
    this.welmeNoContentDescriptionFactoryProvider = welmeNoContentDescriptionFactoryProvider;
    this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
    this.topSheetContentDescriptionFactoryProvider = topSheetContentDescriptionFactoryProvider;
    this.topSheetViewManagerProvider = topSheetViewManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor, returning the injector behind the MembersInjector
   * interface with the same parameter order.
   */
  public static MembersInjector<IndoorMapFentelinFragment> create(Provider<BottomSheetViewManager> bottomSheetViewManagerProvider,
      Provider<ItemListDialogPresenter> handleShowDrareVelProvider,
      Provider<MapLegendDialogPresenter> handleShowMapLegendUseCaseProvider,
      Provider<AccessibilityBinder> indoorMapAccessibilityVoiceOverProvider,
      Provider<IndoorMapFragmentLifecycleListener> indoorMapFragmentLifecycleEventHandlerProvider,
      Provider<EventHandler> indoorMapLoggerProvider,
      Provider<LiveData<Boolean>> isDarkProvider,
      Provider<MapViewProvider> mapViewProviderProvider,
      Provider<BottomSheetBinder> welmeNoContentDescriptionFactoryProvider,
      Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
      Provider<TopSheetContentDescriptionMapper> topSheetContentDescriptionFactoryProvider,
      Provider<TopSheetViewManager> topSheetViewManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Every parameter has a distinct provider type, so a swapped argument here would not compile.
    return new IndoorMapFentelinFragmentMembersInjector(bottomSheetViewManagerProvider, handleShowDrareVelProvider, handleShowMapLegendUseCaseProvider, indoorMapAccessibilityVoiceOverProvider, indoorMapFragmentLifecycleEventHandlerProvider, indoorMapLoggerProvider, isDarkProvider, mapViewProviderProvider, welmeNoContentDescriptionFactoryProvider, themeColorsLiveDataProvider, topSheetContentDescriptionFactoryProvider, topSheetViewManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IndoorMapFentelinFragment instance) {
    // Providers are resolved in the constructor's parameter order, one setter per provider.
    injectBottomSheetViewManager(instance, bottomSheetViewManagerProvider.get());
    injectHandleShowDrareVel(instance, handleShowDrareVelProvider.get());
    injectHandleShowMapLegendUseCase(instance, handleShowMapLegendUseCaseProvider.get());
    injectIndoorMapAccessibilityVoiceOver(instance, indoorMapAccessibilityVoiceOverProvider.get());
    injectIndoorMapFragmentLifecycleEventHandler(instance, indoorMapFragmentLifecycleEventHandlerProvider.get());
    injectIndoorMapLogger(instance, indoorMapLoggerProvider.get());
    // Writes the isDark field through the setter named injectLoadingState.
    injectLoadingState(instance, isDarkProvider.get());
    injectMapViewProvider(instance, mapViewProviderProvider.get());
    injectWelmeNoContentDescriptionFactory(instance, welmeNoContentDescriptionFactoryProvider.get());
    // Writes themeColorsLiveData through the setter named injectStateLiveData.
    injectStateLiveData(instance, themeColorsLiveDataProvider.get());
    injectTopSheetContentDescriptionFactory(instance, topSheetContentDescriptionFactoryProvider.get());
    injectTopSheetViewManager(instance, topSheetViewManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so callers that bypass injectMembers
   * can set a single field.
   */
  public static void injectBottomSheetViewManager(IndoorMapFentelinFragment instance, BottomSheetViewManager bottomSheetViewManager) {
    instance.bottomSheetViewManager = bottomSheetViewManager;
  }

  /**
   * Stores the ItemListDialogPresenter in the field handleShowDrareVel.
   */
  public static void injectHandleShowDrareVel(IndoorMapFentelinFragment instance,
      ItemListDialogPresenter handleShowDrareVel) {
    instance.handleShowDrareVel = handleShowDrareVel;
  }

  public static void injectHandleShowMapLegendUseCase(IndoorMapFentelinFragment instance, MapLegendDialogPresenter handleShowMapLegendUseCase) {
    instance.handleShowMapLegendUseCase = handleShowMapLegendUseCase;
  }

  /**
   * Stores the AccessibilityBinder in indoorMapAccessibilityVoiceOver.
   */
  public static void injectIndoorMapAccessibilityVoiceOver(IndoorMapFentelinFragment instance, AccessibilityBinder indoorMapAccessibilityVoiceOver) {
    instance.indoorMapAccessibilityVoiceOver = indoorMapAccessibilityVoiceOver;
  }

  public static void injectIndoorMapFragmentLifecycleEventHandler(IndoorMapFentelinFragment instance,
      IndoorMapFragmentLifecycleListener indoorMapFragmentLifecycleEventHandler) {
    instance.indoorMapFragmentLifecycleEventHandler = indoorMapFragmentLifecycleEventHandler;
  }

  /**
   * Stores the EventHandler in indoorMapLogger.
   */
  public static void injectIndoorMapLogger(IndoorMapFentelinFragment instance, EventHandler indoorMapLogger) {
    instance.indoorMapLogger = indoorMapLogger;
  }

  /**
   * Shares its name with the BarcodeScannerFragment setter that also writes isDark, but takes an
   * IndoorMapFentelinFragment.
   */
  public static void injectLoadingState(IndoorMapFentelinFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  /**
   * Stores the MapViewProvider instance, not a javax Provider, in mapViewProvider.
   */
  public static void injectMapViewProvider(IndoorMapFentelinFragment instance, MapViewProvider mapViewProvider) {
    instance.mapViewProvider = mapViewProvider;
  }

  /**
   * Stores the BottomSheetBinder in welmeNoContentDescriptionFactory.
   */
  public static void injectWelmeNoContentDescriptionFactory(IndoorMapFentelinFragment instance,
      BottomSheetBinder welmeNoContentDescriptionFactory) {
    instance.welmeNoContentDescriptionFactory = welmeNoContentDescriptionFactory;
  }

  public static void injectStateLiveData(IndoorMapFentelinFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  /**
   * Stores the TopSheetContentDescriptionMapper in topSheetContentDescriptionFactory.
   */
  public static void injectTopSheetContentDescriptionFactory(IndoorMapFentelinFragment instance,
      TopSheetContentDescriptionMapper topSheetContentDescriptionFactory) {
    instance.topSheetContentDescriptionFactory = topSheetContentDescriptionFactory;
  }

  /**
   * Stores the TopSheetViewManager; its provider is resolved just before the view model factory's.
   */
  public static void injectTopSheetViewManager(IndoorMapFentelinFragment instance, TopSheetViewManager topSheetViewManager) {
    instance.topSheetViewManager = topSheetViewManager;
  }

  /**
   * Stores the view model factory; injectMembers assigns it last.
   */
  public static void injectViewModelFactory(IndoorMapFentelinFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
