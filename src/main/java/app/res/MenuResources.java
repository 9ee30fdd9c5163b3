package app.res;

/**
 * Menu ids the screens inflate, under the names their code uses.
 */
public final class MenuResources {
  public static int calendar_menu = com.zennetec.mobilesky.R.menu.calendar_menu;
  public static int signatureMenu = com.zennetec.mobilesky.R.menu.signature_menu;
}
