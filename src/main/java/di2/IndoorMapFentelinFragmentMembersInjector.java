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
/**
 * Each method assigns one field of the fragment directly, so the fields must be visible to this
 * package. Nothing here checks for null; any value passed in, including null, replaces the
 * previous one.
 */
public final class IndoorMapFentelinFragmentMembersInjector implements MembersInjector<IndoorMapFentelinFragment> {
  public static void injectBottomSheetViewManager(IndoorMapFentelinFragment instance, BottomSheetViewManager bottomSheetViewManager) {
    instance.bottomSheetViewManager = bottomSheetViewManager;
  }

  public static void injectHandleShowDrareVel(IndoorMapFentelinFragment instance,
      ItemListDialogPresenter handleShowDrareVel) {
    instance.handleShowDrareVel = handleShowDrareVel;
  }

  public static void injectHandleShowMapLegendUseCase(IndoorMapFentelinFragment instance, MapLegendDialogPresenter handleShowMapLegendUseCase) {
    instance.handleShowMapLegendUseCase = handleShowMapLegendUseCase;
  }

  public static void injectIndoorMapAccessibilityVoiceOver(IndoorMapFentelinFragment instance, AccessibilityBinder indoorMapAccessibilityVoiceOver) {
    instance.indoorMapAccessibilityVoiceOver = indoorMapAccessibilityVoiceOver;
  }

  public static void injectIndoorMapFragmentLifecycleEventHandler(IndoorMapFentelinFragment instance,
      IndoorMapFragmentLifecycleListener indoorMapFragmentLifecycleEventHandler) {
    instance.indoorMapFragmentLifecycleEventHandler = indoorMapFragmentLifecycleEventHandler;
  }

  public static void injectIndoorMapLogger(IndoorMapFentelinFragment instance, EventHandler indoorMapLogger) {
    instance.indoorMapLogger = indoorMapLogger;
  }

  /**
   * The method name says loading state, but the value is stored in the fragment's isDark field.
   */
  public static void injectLoadingState(IndoorMapFentelinFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectMapViewProvider(IndoorMapFentelinFragment instance, MapViewProvider mapViewProvider) {
    instance.mapViewProvider = mapViewProvider;
  }

  public static void injectWelmeNoContentDescriptionFactory(IndoorMapFentelinFragment instance,
      BottomSheetBinder welmeNoContentDescriptionFactory) {
    instance.welmeNoContentDescriptionFactory = welmeNoContentDescriptionFactory;
  }

  /**
   * The method name says state, but the value is stored in themeColorsLiveData.
   */
  public static void injectStateLiveData(IndoorMapFentelinFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectTopSheetContentDescriptionFactory(IndoorMapFentelinFragment instance,
      TopSheetContentDescriptionMapper topSheetContentDescriptionFactory) {
    instance.topSheetContentDescriptionFactory = topSheetContentDescriptionFactory;
  }

  public static void injectTopSheetViewManager(IndoorMapFentelinFragment instance, TopSheetViewManager topSheetViewManager) {
    instance.topSheetViewManager = topSheetViewManager;
  }

  public static void injectViewModelFactory(IndoorMapFentelinFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
