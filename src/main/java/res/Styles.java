package res;

// Style ids that the custom map screens read by name.
public final class Styles {
  public static int alert_dialog_theme = com.zennetec.mobilesky.R.style.ThemedAlertDialog_Light;
  public static int pageIndicatorText = com.zennetec.mobilesky.R.style.PageIndicatorText;

  private Styles() {
  }
}
