/*
 * Sets only the ThemeColors field of an InstanceNameDialog; despite the method name, nothing else
 * is assigned.
 */
package app.deeplink;

import app.model.ThemeColors;

import com.zennetec.mobilesky.deeplink.InstanceNameDialog;


public final class DeepLinkStateInjector {
  public static void injectDeepLinkStateValue(InstanceNameDialog instance, ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }
}
