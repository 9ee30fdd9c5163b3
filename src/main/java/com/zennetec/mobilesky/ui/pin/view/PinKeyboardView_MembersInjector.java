/*
 * Writes the ThemeColors LiveData straight into a PinKeyboardView's stateLiveData field, which
 * therefore must not be private.
 */
package com.zennetec.mobilesky.ui.pin.view;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import dagger.MembersInjector;
@SuppressWarnings("all")
public final class PinKeyboardView_MembersInjector {
  public static void injectStateLiveData(PinKeyboardView instance,
      LiveData<ThemeColors> stateLiveData) {
    instance.stateLiveData = stateLiveData;
  }
}
