/*
 * Holds integer resource ids as public static int fields. Seventeen fields store the number their
 * name spells, and thirteen copy the R.integer field of the same name when the class is
 * initialized. Each field is only an id: the integer it points to has to be read through the
 * platform's resource lookup, such as Resources.getInteger. No field is final, so any code can
 * overwrite one.
 */
package app.res;

public final class ResourceConstants {

    public static int const2131427331 = 2131427331;

    public static int const2131427332 = 2131427332;

    public static int const2131427333 = 2131427333;

    public static int const2131427336 = 2131427336;

    public static int const2131427338 = 2131427338;

    public static int const2131427339 = 2131427339;

    public static int const2131427343 = 2131427343;

    public static int const2131427344 = 2131427344;

    public static int const2131427345 = 2131427345;

    public static int const2131427346 = 2131427346;

    public static int const2131427353 = 2131427353;

    public static int const2131427354 = 2131427354;

    public static int const2131427356 = 2131427356;

    public static int const2131427423 = 2131427423;

    public static int const2131427424 = 2131427424;

    public static int const2131427426 = 2131427426;

    public static int const2131427433 = 2131427433;

  // Names that code reads; each value is the app resource of that name.
  public static int CHART_ERROR_TEXT_SIZE = com.zennetec.mobilesky.R.integer.CHART_ERROR_TEXT_SIZE;
  /**
   * FILTER_DELAY holds the id of a delay resource, not a time span. Using the field directly where
   * a duration is expected would treat the id number itself as the delay. The same goes for
   * chartAnimationDuration, the alpha fields and the size fields below.
   */
  public static int FILTER_DELAY = com.zennetec.mobilesky.R.integer.FILTER_DELAY;
  public static int base_chart_y_header_length = com.zennetec.mobilesky.R.integer.base_chart_y_header_length;
  public static int categorical_chart_y_header_length = com.zennetec.mobilesky.R.integer.categorical_chart_y_header_length;
  public static int chartAnimationDuration = com.zennetec.mobilesky.R.integer.chartAnimationDuration;
  public static int darkDialogAlpha = com.zennetec.mobilesky.R.integer.darkDialogAlpha;
  public static int errorTextSize = com.zennetec.mobilesky.R.integer.errorTextSize;
  public static int large_y_header_size_phone = com.zennetec.mobilesky.R.integer.large_y_header_size_phone;
  public static int lightDialogAlpha = com.zennetec.mobilesky.R.integer.lightDialogAlpha;
  public static int maxDateCellSize = com.zennetec.mobilesky.R.integer.maxDateCellSize;
  public static int max_talkback_text_length = com.zennetec.mobilesky.R.integer.max_talkback_text_length;
  public static int tooltipMaxEms = com.zennetec.mobilesky.R.integer.tooltipMaxEms;
  public static int update_chart_y_header_length = com.zennetec.mobilesky.R.integer.update_chart_y_header_length;
}
