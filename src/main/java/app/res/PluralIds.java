package app.res;

/**
 * Plurals resources that code reads by name; each value is the app resource of that name.
 */
public final class PluralIds {
  public static int calendar_overflow = com.zennetec.mobilesky.R.plurals.calendar_overflow;
  public static int countDescription = com.zennetec.mobilesky.R.plurals.countDescription;
  public static int list_count_quantity_string = com.zennetec.mobilesky.R.plurals.list_count_quantity_string;
  public static int INPUTS_TO_CREATE_WARNING = com.zennetec.mobilesky.R.plurals.INPUTS_TO_CREATE_WARNING;
  public static int SAVE_BUTTON_PROGRESS = com.zennetec.mobilesky.R.plurals.SAVE_BUTTON_PROGRESS;
}
