package app.res;

/**
 * String resources that the location labels read by name; each value is the app resource of that name.
 */
public final class Strings {
  public static int startLocationTitle = com.zennetec.mobilesky.R.string.startLocationTitle;
  public static int endLocationTitle = com.zennetec.mobilesky.R.string.endLocationTitle;
  public static int yourLocation = com.zennetec.mobilesky.R.string.yourLocation;
  public static int unknownLocation = com.zennetec.mobilesky.R.string.unknownLocation;
  public static int status_offline_label = com.zennetec.mobilesky.R.string.status_offline_label;
  public static int status_default_label = com.zennetec.mobilesky.R.string.status_default_label;
  public static int status_description_format = com.zennetec.mobilesky.R.string.status_description_format;
  public static int status_description_suffix = com.zennetec.mobilesky.R.string.status_description_suffix;
}
