package app.res;

/**
 * Compiled resource ids.
 */
public final class ResourceIdsC {

    /**
     * This is the only id in this class, and it is read as a public static int that any code can
     * reassign.
     */
    public static int a = 2131755008;

  // The small icon shown on notification actions.
  public static int notificationIcon = com.zennetec.mobilesky.R.drawable.notification_icon;
}
