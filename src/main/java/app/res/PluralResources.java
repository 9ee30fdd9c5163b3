package app.res;

/**
 * Plurals resources that code reads by name; each value is the app resource of that name.
 */
public final class PluralResources {
  public static int alertCount = com.zennetec.mobilesky.R.plurals.alertCount;
  public static int badgeCount = com.zennetec.mobilesky.R.plurals.badgeCount;
  public static int hours = com.zennetec.mobilesky.R.plurals.hours;
  public static int minutes = com.zennetec.mobilesky.R.plurals.minutes;
  public static int seconds = com.zennetec.mobilesky.R.plurals.seconds;
}
