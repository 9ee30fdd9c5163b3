/*
 * Each field is an id from the app's R class, read when this class is initialised; callers use
 * these names, so a renamed resource only changes its right-hand side here.
 */
package res;

// String resource ids read by name (custom map, parameter pages, intent chooser, travel time).
public final class Strings {
  public static int custom_map_alert_message = com.zennetec.mobilesky.R.string.custom_map_alert_message;
  public static int custom_map_alert_title = com.zennetec.mobilesky.R.string.custom_map_alert_title;
  public static int finishSelectionButtonText = com.zennetec.mobilesky.R.string.finishSelectionButtonText;
  /**
   * pageIndicator is the visible text and pageIndicatorDescription is kept apart for spoken
   * descriptions.
   */
  public static int pageIndicator = com.zennetec.mobilesky.R.string.pageIndicator;
  public static int pageIndicatorDescription = com.zennetec.mobilesky.R.string.pageIndicatorDescription;
  public static int menu_selection = com.zennetec.mobilesky.R.string.menu_selection;
  public static int no_apps = com.zennetec.mobilesky.R.string.no_apps;
  public static int travel_time_just_now = com.zennetec.mobilesky.R.string.travel_time_just_now;

  private Strings() {
  }
}
