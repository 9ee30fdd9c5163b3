/*
 * Assigns a CreatePinActivity's dependencies by writing each one straight into a field:
 * keyHandler, windowHelper, themeLiveData, settingsState and viewModelFactory. Unlike the
 * AuthPinActivity injector, it sets no pinStore. Each method is a stateless single assignment that
 * can run in any order, and the fields must be non-private for this to compile.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter2.PinPreferences;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import dagger.MembersInjector;
import com.zennetec.sdk.SecurityPolicy;

@SuppressWarnings("all")
public final class CreatePinActivity_MembersInjector {
  public static void injectPreferences(CreatePinActivity instance,
      PinPreferences keyHandler) {
    instance.keyHandler = keyHandler;
  }

  public static void injectNavigator(CreatePinActivity instance, SecurityPolicy windowHelper) {
    instance.windowHelper = windowHelper;
  }

  public static void injectStateLiveData(CreatePinActivity instance,
      LiveData<ThemeColors> themeLiveData) {
    instance.themeLiveData = themeLiveData;
  }

  public static void injectAnalytics(CreatePinActivity instance,
      ThemedActivityHelper settingsState) {
    instance.settingsState = settingsState;
  }

  public static void injectViewModelFactory(CreatePinActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
