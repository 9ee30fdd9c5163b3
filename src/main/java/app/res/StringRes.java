package app.res;

/**
 * String resources that code reads by name; each value is the app resource of that name.
 */
public final class StringRes {
  public static int floor_content_description = com.zennetec.mobilesky.R.string.floor_content_description;
  public static int floor_selected = com.zennetec.mobilesky.R.string.floor_selected;
  public static int map_title = com.zennetec.mobilesky.R.string.map_title;
}
