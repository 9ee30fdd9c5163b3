package app.res;

// Style ids of the dialog themes that the screen alert and offline dialogs are shown with.
public final class ApplicationModule {
  public static int dialogTheme = com.zennetec.mobilesky.R.style.dialogTheme;
  public static int offline_dialog_theme = com.zennetec.mobilesky.R.style.offline_dialog_theme;

  private ApplicationModule() {
  }
}
