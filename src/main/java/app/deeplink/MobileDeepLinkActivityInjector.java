/*
 * Assigns the view model factory and the isDark LiveData into a MobileDeepLinkActivity's fields;
 * both setters are plain stores with no checks and can run in either order.
 */
package app.deeplink;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;


import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public final class MobileDeepLinkActivityInjector {
  public static void injectViewModelFactory(MobileDeepLinkActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectIsDark(MobileDeepLinkActivity instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }
}
