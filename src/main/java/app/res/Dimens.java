package app.res;

/**
 * Dimension resources that code reads by name; each value is the app resource of that name.
 */
public final class Dimens {
  public static int calendar_event_dot_radius = com.zennetec.mobilesky.R.dimen.calendar_event_dot_radius;
  public static int calendar_day_selection_size = com.zennetec.mobilesky.R.dimen.calendar_day_selection_size;
  public static int affectedInputCornerRadius = com.zennetec.mobilesky.R.dimen.affectedInputCornerRadius;
  public static int chart_combo_default_line_width = com.zennetec.mobilesky.R.dimen.chart_combo_default_line_width;
  public static int chart_combo_wider_line_width = com.zennetec.mobilesky.R.dimen.chart_combo_wider_line_width;
  public static int status_value_offline_padding = com.zennetec.mobilesky.R.dimen.status_value_offline_padding;
}
