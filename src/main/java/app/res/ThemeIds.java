package app.res;

// Style id of the dialog theme that ThemedConfirmDialogFragment is shown with.
public final class ThemeIds {
  public static int customDialogTheme = com.zennetec.mobilesky.R.style.customDialogTheme;
  // Week day header styles of the calendar screen.
  public static int CalendarWeekDayText = com.zennetec.mobilesky.R.style.CalendarWeekDayText;
  public static int CalendarWeekDayText_Dark = com.zennetec.mobilesky.R.style.CalendarWeekDayText_Dark;

  private ThemeIds() {
  }
}
