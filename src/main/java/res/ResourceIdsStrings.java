package res;

// String ids read by name (map template).
public final class ResourceIdsStrings {
  public static int mapTitle = com.zennetec.mobilesky.R.string.map_template_title;

  private ResourceIdsStrings() {
  }
}
