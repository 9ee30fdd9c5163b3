/*
 * Stores the theme colors LiveData it receives in a ConfirmationDialogFragment's
 * themeColorsLiveData field.
 */
package app.action;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.parameter.ConfirmationDialogFragment;
import app.model.ThemeColors;

public final class ParameterItemMembersInjector {
  public static void injectState(ConfirmationDialogFragment instance,
      LiveData<ThemeColors> state) {
    instance.themeColorsLiveData = state;
  }
}
