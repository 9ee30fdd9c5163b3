package resources;

/**
 * String resources the map's more actions read by name; each value is the app resource of that name.
 */
public final class StringIds {
  public static int mapModeTitle = com.zennetec.mobilesky.R.string.mapModeTitle;
  public static int actionContentDescription = com.zennetec.mobilesky.R.string.actionContentDescription;
  public static int attributionTitle = com.zennetec.mobilesky.R.string.attributionTitle;
  public static int mapLegendTitle = com.zennetec.mobilesky.R.string.mapLegendTitle;
  public static int markerImageDescription = com.zennetec.mobilesky.R.string.markerImageDescription;
  public static int routePreferencesTitle = com.zennetec.mobilesky.R.string.routePreferencesTitle;
  public static int simulatedRouteTitle = com.zennetec.mobilesky.R.string.simulatedRouteTitle;
  public static int defaultProviderName = com.zennetec.mobilesky.R.string.defaultProviderName;
}
