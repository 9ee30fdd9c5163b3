package res;

// Layout ids read by name (list picker).
public final class LayoutIdsMain {
  public static int fragmentListPicker = com.zennetec.mobilesky.R.layout.fragment_list_picker;
}
