package res;

// Plural resource ids read by name (alert counts, travel times).
public final class Plurals {
  public static int alertCount = com.zennetec.mobilesky.R.plurals.alertCount;
  public static int travel_time_hours = com.zennetec.mobilesky.R.plurals.travel_time_hours;
  public static int travel_time_minutes = com.zennetec.mobilesky.R.plurals.travel_time_minutes;

  private Plurals() {
  }
}
