/*
 * Sets three fields of HourPickerDialogFragment, reading each value from its Provider at the
 * moment of injection. The field names differ from the provider names: callbackHandler goes into
 * geolocationPreferences, bannerVisible into isDark, and sessionHandler into themeColors.
 */
package app.injection3;

import javax.inject.Provider;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import dagger.MembersInjector;
import geolocation.CallbackHandler;

public final class ViewModelMembersInjector implements MembersInjector<HourPickerDialogFragment> {
  private final Provider<CallbackHandler> callbackHandlerProvider;
  private final Provider<LiveData<Boolean>> bannerVisibleProvider;
  private final Provider<ThemeColors> sessionHandlerProvider;

  public ViewModelMembersInjector(Provider<CallbackHandler> callbackHandlerProvider, Provider<LiveData<Boolean>> bannerVisibleProvider, Provider<ThemeColors> sessionHandlerProvider) {
    this.callbackHandlerProvider = callbackHandlerProvider;
    this.bannerVisibleProvider = bannerVisibleProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
  }

  public static ViewModelMembersInjector create(Provider<CallbackHandler> callbackHandlerProvider, Provider<LiveData<Boolean>> bannerVisibleProvider, Provider<ThemeColors> sessionHandlerProvider) {
    return new ViewModelMembersInjector(callbackHandlerProvider, bannerVisibleProvider, sessionHandlerProvider);
  }

  @Override
  public void injectMembers(HourPickerDialogFragment instance) {
    // Each provider is read again on every call, so each injected instance gets whatever its
    // provider returns at that time.
    injectCallbackHandler(instance, callbackHandlerProvider.get());
    injectBannerVisible(instance, bannerVisibleProvider.get());
    injectSessionHandler(instance, sessionHandlerProvider.get());
  }

  /**
   * The static setters let a caller assign a single field without building the injector.
   */
  public static void injectCallbackHandler(HourPickerDialogFragment instance,
      CallbackHandler callbackHandler) {
    instance.geolocationPreferences = callbackHandler;
  }

  public static void injectBannerVisible(HourPickerDialogFragment instance,
      LiveData<Boolean> bannerVisible) {
    instance.isDark = bannerVisible;
  }

  public static void injectSessionHandler(HourPickerDialogFragment instance,
      ThemeColors sessionHandler) {
    instance.themeColors = sessionHandler;
  }
}
