/*
 * Assigns an AuthPinActivity's dependencies by writing each one straight into a field: the
 * PinPreferences into keyHandler, the PinLockManager into pinStore, the SecurityPolicy into
 * windowHelper, the theme LiveData into themeLiveData, the ThemedActivityHelper into settingsState
 * and the view model factory into viewModelFactory.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter2.PinPreferences;
import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import dagger.MembersInjector;
import com.zennetec.sdk.SecurityPolicy;

@SuppressWarnings("all")
public final class AuthPinActivity_MembersInjector {
  /**
   * Each method is one direct assignment from a separate class, so the activity's fields must not
   * be private. The methods keep no state and can run in any order.
   */
  public static void injectPreferences(AuthPinActivity instance, PinPreferences keyHandler) {
    instance.keyHandler = keyHandler;
  }

  public static void injectRepository(AuthPinActivity instance, PinLockManager pinStore) {
    instance.pinStore = pinStore;
  }

  public static void injectNavigator(AuthPinActivity instance, SecurityPolicy windowHelper) {
    instance.windowHelper = windowHelper;
  }

  public static void injectStateLiveData(AuthPinActivity instance, LiveData<ThemeColors> themeLiveData) {
    instance.themeLiveData = themeLiveData;
  }

  public static void injectAnalytics(AuthPinActivity instance, ThemedActivityHelper settingsState) {
    instance.settingsState = settingsState;
  }

  public static void injectViewModelFactory(AuthPinActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
