package app.deeplink;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;


import hq.ViewModelFactory2;

/**
 * Field injector for the mobile deep link activity; sets the view model factory and the dark mode
 * LiveData.
 */
public final class MobileDeepLinkActivityInjector {
  public static void injectViewModelFactory(MobileDeepLinkActivity instance,
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectIsDark(MobileDeepLinkActivity instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }
}
