/*
 * View ids for the menu badge's text and image views.
 */
package app.menu;

public final class BadgeIds
{
  public static int badgeText = com.zennetec.mobilesky.R.id.badgeText;
  public static int badgeImage = com.zennetec.mobilesky.R.id.badgeImage;
}
