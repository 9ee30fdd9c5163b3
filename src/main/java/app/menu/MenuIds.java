/*
 * Holds menu-related resource ids in static fields for use elsewhere.
 */
package app.menu;

public final class MenuIds
{
  public static int menuIcon = 2131230850;
  public static int param_home_menu = com.zennetec.mobilesky.R.menu.param_home_menu;
}
