/*
 * Keeps style resource ids in public static int fields: literal values under single-letter names,
 * followed by named fields that take their values from the app's R.style class at class
 * initialization.
 */
package app.res;

/**
 * Compiled resource ids.
 */
public final class ResourceIdsF {

    public static int A = 2132083227;

    public static int B = 2132083228;

    public static int C = 2132083229;

    public static int D = 2132083230;

    public static int E = 2132083231;

    /**
     * These literals are fixed in this class's source and are not tied to R.style, so they do not
     * change when the named fields below do.
     */
    public static int a = 2132082705;

    public static int b = 2132082706;

    public static int c = 2132082717;

    public static int d = 2132083003;

    public static int e = 2132083009;

    public static int f = 2132083010;

    public static int g = 2132083011;

    public static int h = 2132083012;

    public static int i = 2132083013;

    public static int j = 2132083014;

    public static int k = 2132083015;

    public static int l = 2132083016;

    public static int m = 2132083019;

    public static int n = 2132083027;

    public static int o = 2132083028;

    public static int p = 2132083029;

    public static int q = 2132083049;

    public static int r = 2132083050;

    public static int s = 2132083054;

    public static int t = 2132083055;

    public static int u = 2132083082;

    public static int v = 2132083083;

    public static int w = 2132083137;

    public static int x = 2132083141;

    public static int y = 2132083221;

    public static int z = 2132083223;

  // Names that code reads; each value is the app resource of that name.
  public static int DialogThemeConfirm = com.zennetec.mobilesky.R.style.DialogThemeConfirm;
  public static int DialogThemeNight = com.zennetec.mobilesky.R.style.DialogThemeNight;
  public static int NagDialogTheme = com.zennetec.mobilesky.R.style.NagDialogTheme;
  /**
   * The Dark and Light names come in pairs for background, picker, text and theme styles; the two
   * fields of each pair hold separate R.style ids.
   */
  public static int backgroundDark = com.zennetec.mobilesky.R.style.backgroundDark;
  public static int backgroundLight = com.zennetec.mobilesky.R.style.backgroundLight;
  /**
   * dialogTheme and dialog_theme are two distinct fields read from two distinct R.style entries,
   * so picking one by name matters.
   */
  public static int dialogTheme = com.zennetec.mobilesky.R.style.dialogTheme;
  public static int dialog_theme = com.zennetec.mobilesky.R.style.dialog_theme;
  public static int itemTextStyle = com.zennetec.mobilesky.R.style.itemTextStyle;
  /**
   * A style id such as launchTheme takes effect on an activity only if Context.setTheme is called
   * before its views are inflated.
   */
  public static int launchTheme = com.zennetec.mobilesky.R.style.launchTheme;
  public static int pickerThemeDark = com.zennetec.mobilesky.R.style.pickerThemeDark;
  public static int pickerThemeLight = com.zennetec.mobilesky.R.style.pickerThemeLight;
  public static int textDark = com.zennetec.mobilesky.R.style.textDark;
  public static int textLight = com.zennetec.mobilesky.R.style.textLight;
  public static int themeDark = com.zennetec.mobilesky.R.style.themeDark;
  public static int themeLight = com.zennetec.mobilesky.R.style.themeLight;
  public static int uploadStatusText = com.zennetec.mobilesky.R.style.uploadStatusText;
  public static int uploadSuccessText = com.zennetec.mobilesky.R.style.uploadSuccessText;
}
