package resources;

/**
 * String resources the map's more actions read by name; each value is the app resource of that name.
 */
public final class StringIds {
  public static int mapModeTitle = com.zennetec.mobilesky.R.string.mapModeTitle;
}
