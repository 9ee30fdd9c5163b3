package app.res;

// Integer resource id of the number of grid columns the app module provides.
public final class IntegerResources {
  public static int grid_columns = com.zennetec.mobilesky.R.integer.grid_columns;

  private IntegerResources() {
  }
}
