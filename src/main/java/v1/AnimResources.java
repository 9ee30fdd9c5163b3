package v1;

/**
 * Animation resources that code reads by name; each value is the app resource of that name.
 */
public final class AnimResources {
  public static int pinErrorShake = com.zennetec.mobilesky.R.anim.pin_error_shake;
}
