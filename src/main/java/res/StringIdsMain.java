package res;

// String ids read by name (list picker).
public final class StringIdsMain {
  public static int listLoadError = com.zennetec.mobilesky.R.string.list_load_error;
}
