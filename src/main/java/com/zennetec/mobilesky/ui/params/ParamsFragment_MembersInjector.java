/*
 * Sets each injected dependency of ParamsFragment by assigning the package-private field of the
 * same name, one static method per field, with no null checks and no order between them. Until a
 * method has run, its field is still null. Two fields are LiveData holders, so the fragment gets
 * the holder, whose value can change, not a fixed value. The analytics tracker comes as a Provider
 * and is obtained only when the fragment calls get().
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.CalendarProvider;
import app.model.ThemeColors;
import app.permission.PermissionController;
import app.res.OfflineModeManager;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.storage.SecureStorage;

import javax.inject.Provider;

import obrelia.CardsProvider;
import viewmodel.AttachmentController;

/**
 * Field injector for ParamsFragment: each method assigns the package-private field of the same
 * name.
 */
public final class ParamsFragment_MembersInjector {
  public static void injectViewModelFactory(ParamsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionManager(ParamsFragment instance, PermissionController permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectAttachmentNavigator(ParamsFragment instance, AttachmentController attachmentNavigator) {
    instance.attachmentNavigator = attachmentNavigator;
  }

  /**
   * The theme arrives as a LiveData of ThemeColors, and its current value stays null until one is
   * set.
   */
  public static void injectThemeLiveData(ParamsFragment instance, LiveData<ThemeColors> themeLiveData) {
    instance.themeLiveData = themeLiveData;
  }

  public static void injectFileStorage(ParamsFragment instance, SecureStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void injectAnalyticsTracker(ParamsFragment instance,
      Provider<AppseeAnalyticsTracker> analyticsTracker) {
    // Keeps the provider; no tracker is created here.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSessionProvider(ParamsFragment instance, OfflineModeManager sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectDeviceInfo(ParamsFragment instance, CardsProvider deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectCalendarProvider(ParamsFragment instance, CalendarProvider calendarProvider) {
    instance.calendarProvider = calendarProvider;
  }

  /**
   * Stores a LiveData of Boolean, the holder rather than a flag, so its value can change after
   * injection.
   */
  public static void injectPickerEnabled(ParamsFragment instance, LiveData<Boolean> pickerEnabled) {
    instance.pickerEnabled = pickerEnabled;
  }

  /**
   * The inputListener field takes a ParamAccessibilityDelegate, the type of this method's
   * parameter.
   */
  public static void injectInputListener(ParamsFragment instance, ParamAccessibilityDelegate inputListener) {
    instance.inputListener = inputListener;
  }
}
