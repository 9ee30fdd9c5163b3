package app.res;

/**
 * Drawable resource IDs as non-final ints; values are not compile-time constants and so are not
 * inlined into callers.
 */
public final class DrawableIds {
  public static int drawableBadge = 2131099676;

  public static int drawableButton = 2131099732;

  public static int drawableCard = 2131099777;

  public static int drawableDialog = 2131099863;

  public static int drawableEmpty = 2131099864;

  public static int drawableError = 2131099865;

  public static int drawableFolder = 2131099881;

  public static int drawableHeader = 2131099884;

  public static int drawableIcon = 2131099890;

  public static int drawableInfo = 2131099913;

  public static int drawableLogo = 2131099915;

  public static int drawableMenu = 2131100367;

  public static int drawableNotice = 2131100368;

  public static int drawableOffline = 2131100648;

  public static int drawablePlaceholder = 2131100758;

  public static int drawableRefresh = 2131100791;

  public static int drawableSearch = 2131100889;

  public static int drawableSettings = 2131100891;

  public static int drawableSplash = 2131100898;

  public static int drawableUser = 2131100992;

  public static int drawableWarning = 2131101000;

  public static int drawableWifi = 2131101011;
}
