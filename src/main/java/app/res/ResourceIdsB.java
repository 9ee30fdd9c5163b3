package app.res;

/**
 * Compiled resource ids.
 */
public final class ResourceIdsB {

    /**
     * These ids are not consecutive, since 2131689477 and 2131689483 are skipped, so no id can be
     * worked out from its neighbour's value.
     */
    public static int a = 2131689474;

    public static int b = 2131689475;

    public static int c = 2131689476;

    public static int d = 2131689478;

    public static int e = 2131689479;

    public static int f = 2131689480;

    public static int g = 2131689481;

    public static int h = 2131689482;

    public static int i = 2131689484;

    public static int j = 2131689485;

  // Names that code reads; each value is the app resource of that name.
  public static int foldersMenu = com.zennetec.mobilesky.R.layout.folders_menu;
  public static int menu_outbox = com.zennetec.mobilesky.R.layout.menu_outbox;
  public static int notificationsMenu = com.zennetec.mobilesky.R.menu.notifications_menu;
}
