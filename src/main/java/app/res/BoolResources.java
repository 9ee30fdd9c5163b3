package app.res;

// Bool resource ids the app module reads to choose layouts by screen size and contrast.
public final class BoolResources {
  public static int tablet_layout = com.zennetec.mobilesky.R.bool.tablet_layout;
  public static int is_large_screen = com.zennetec.mobilesky.R.bool.is_large_screen;
  public static int is_compact = com.zennetec.mobilesky.R.bool.is_compact;
  public static int high_contrast = com.zennetec.mobilesky.R.bool.high_contrast;

  private BoolResources() {
  }
}
