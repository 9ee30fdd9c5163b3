package res;

// String resource ids read by name (instance management: logout dialog, progress text).
public final class AppStringResources {
  public static int logout_title = com.zennetec.mobilesky.R.string.logout_title;
  public static int progress_message = com.zennetec.mobilesky.R.string.progress_message;

  private AppStringResources() {
  }
}
