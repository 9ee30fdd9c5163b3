package app.res;

/**
 * Color resource IDs as mutable ints, so their values are read at runtime instead of being
 * inlined.
 */
public final class ColorIds {
  public static int colorBackground = 2131034117;

  public static int colorDivider = 2131034118;

  public static int colorError = 2131034120;

  public static int colorOnSurface = 2131034121;

  public static int colorOutline = 2131034122;

  public static int colorSurface = 2131034125;

  // Names that code reads; each value is the app resource of that name.
  public static int TABLET_MODE = com.zennetec.mobilesky.R.bool.TABLET_MODE;
  public static int colorPrimary = com.zennetec.mobilesky.R.color.colorPrimary;
  public static int isWideScreen = com.zennetec.mobilesky.R.bool.isWideScreen;

  // Names that code reads; each value is the app resource of that name.
  public static int headerIcon = com.zennetec.mobilesky.R.drawable.header_icon;
  public static int logo_color = com.zennetec.mobilesky.R.color.logo_color;
  public static int primary_label_color = com.zennetec.mobilesky.R.color.primary_label_color;
  public static int cds_core_neutral_1000 = com.zennetec.mobilesky.R.color.cds_core_neutral_1000;
}
