package app.menu;

/**
 * Holds a raw resource id for the menu icon.
 */
public final class MenuIds
{
  public static int menuIcon = 2131230850;
}
