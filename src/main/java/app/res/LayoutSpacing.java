/*
 * Holds three fixed numeric resource ids, named for spacing sizes.
 */
package app.res;

public final class LayoutSpacing {
  public static int spacingLarge = 2130968576;

  public static int spacingMedium = 2130968577;

  public static int spacingSmall = 2130968687;
}
