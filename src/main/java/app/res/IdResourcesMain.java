package app.res;

/**
 * View ids that code reads by name; each value is the app id of that name.
 */
public final class IdResourcesMain {
  public static int globalSearchSeeAllFragment = com.zennetec.mobilesky.R.id.globalSearchSeeAllFragment;
}
