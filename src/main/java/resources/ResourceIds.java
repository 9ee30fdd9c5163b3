package resources;

/**
 * String resources the floor selector reads by name; each value is the app resource of that name.
 */
public final class ResourceIds {
  public static int floor_selected_status = com.zennetec.mobilesky.R.string.floor_selected_status;
  public static int floor_selector_item_content_description = com.zennetec.mobilesky.R.string.floor_selector_item_content_description;
}
