package app.res;

/**
 * Resource attribute IDs held as mutable ints so they can be reassigned at runtime.
 */
public final class ThemeAttrs {
  public static int attrAccentColor = 2130771997;

  public static int attrPrimaryColor = 2130771998;

  public static int attrTextColor = 2130772020;

  // Fragment transition animations that code reads by name.
  public static int enterAnimation = com.zennetec.mobilesky.R.anim.enter_animation;
  public static int exitAnimation = com.zennetec.mobilesky.R.anim.exit_animation;
}
