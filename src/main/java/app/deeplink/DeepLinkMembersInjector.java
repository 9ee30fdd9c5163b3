/*
 * Sets only the ThemeColors field of a PushNotificationMismatchDialogFragment, whatever the method
 * name says; no other state is assigned.
 */
package app.deeplink;

import app.model.ThemeColors;

import com.zennetec.mobilesky.deeplink.PushNotificationMismatchDialogFragment;


public final class DeepLinkMembersInjector {
  public static void injectDeepLinkState(PushNotificationMismatchDialogFragment instance,
      ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }
}
