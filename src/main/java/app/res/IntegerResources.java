package app.res;

// Integer resource id of the number of grid columns the app module provides.
public final class IntegerResources {
  public static int grid_columns = com.zennetec.mobilesky.R.integer.grid_columns;

  /** The app's version code (the same integer the SDK factory reports). */
  public static int versionCode = com.zennetec.mobilesky.R.integer.app_version_code;

  private IntegerResources() {
  }
}
