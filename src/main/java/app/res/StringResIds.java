package app.res;

/**
 * String resources that code reads by name; each value is the app resource of that name.
 */
public final class StringResIds {
  public static int emptyValue = com.zennetec.mobilesky.R.string.emptyValue;
  public static int valueDescription = com.zennetec.mobilesky.R.string.valueDescription;
}
