/*
 * Static setters that assign a visibility flag and a ThemeColors LiveData directly onto public
 * fields of an EnvironmentItem, overwriting any earlier value.
 */
package app.environments;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.environments.EnvironmentItem;


import app.model.ThemeColors;

public final class EnvironmentListInjector {
  public static void setVisible(EnvironmentItem instance, boolean visible) {
    instance.visible = visible;
  }

  public static void setItemState(EnvironmentItem instance, LiveData<ThemeColors> itemState) {
    instance.itemState = itemState;
  }
}
