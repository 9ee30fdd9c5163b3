package app.res;

// Style id of the dialog theme that ThemedConfirmDialogFragment is shown with.
public final class ThemeIds {
  public static int customDialogTheme = com.zennetec.mobilesky.R.style.customDialogTheme;

  private ThemeIds() {
  }
}
