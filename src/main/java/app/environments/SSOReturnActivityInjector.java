/*
 * Static setters that write an AuthIntentLauncher and a ThemeColors LiveData straight into public
 * fields of an SSOReturnActivity. The method named setViewModelFactory fills authIntentLauncher.
 */
package app.environments;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;
import com.zennetec.sdk.auth.AuthIntentLauncher;


import app.model.ThemeColors;

public final class SSOReturnActivityInjector {
  public static void setViewModelFactory(SSOReturnActivity instance,
      AuthIntentLauncher viewModelFactory) {
    instance.authIntentLauncher = viewModelFactory;
  }

  public static void setLiveState(SSOReturnActivity instance, LiveData<ThemeColors> liveState) {
    instance.liveState = liveState;
  }
}
