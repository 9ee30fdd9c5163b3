/*
 * Assigns a LockScreenActivity's dependencies by writing each one straight into a field: the
 * PinLockManager into pinStore, plus windowHelper, themeLiveData and settingsState. No view model
 * factory or keyHandler is set for this activity. Each method is a single stateless assignment.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.LiveData;

import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import dagger.MembersInjector;
import com.zennetec.sdk.SecurityPolicy;

@SuppressWarnings("all")
public final class LockScreenActivity_MembersInjector {
  public static void injectRepository(LockScreenActivity instance, PinLockManager pinStore) {
    instance.pinStore = pinStore;
  }

  public static void injectNavigator(LockScreenActivity instance, SecurityPolicy windowHelper) {
    instance.windowHelper = windowHelper;
  }

  public static void injectStateLiveData(LockScreenActivity instance,
      LiveData<ThemeColors> themeLiveData) {
    instance.themeLiveData = themeLiveData;
  }

  public static void injectAnalytics(LockScreenActivity instance,
      ThemedActivityHelper settingsState) {
    instance.settingsState = settingsState;
  }
}
