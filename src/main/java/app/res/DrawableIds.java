/*
 * Public static int resource ids that code reads by these names. The first group is fixed numbers;
 * the later groups forward each name to the app's own R class, so those values follow the app's
 * resource build. No field is final, so any code can overwrite an id at run time, and readers then
 * see whatever value was stored last.
 */
package app.res;

public final class DrawableIds {
  /**
   * These fixed ids are correct only while the resource table gives these same numbers to the
   * intended resources; if the table assigns different numbers, they point at other resources.
   */
  public static int drawableBadge = 2131099676;

  public static int drawableButton = 2131099732;

  public static int drawableCard = 2131099777;

  public static int drawableDialog = 2131099863;

  public static int drawableEmpty = 2131099864;

  public static int drawableError = 2131099865;

  public static int drawableFolder = 2131099881;

  public static int drawableHeader = 2131099884;

  public static int drawableIcon = 2131099890;

  public static int drawableInfo = 2131099913;

  public static int drawableLogo = 2131099915;

  public static int drawableMenu = 2131100367;

  public static int drawableNotice = 2131100368;

  public static int drawableOffline = 2131100648;

  public static int drawablePlaceholder = 2131100758;

  public static int drawableRefresh = 2131100791;

  public static int drawableSearch = 2131100889;

  public static int drawableSettings = 2131100891;

  public static int drawableSplash = 2131100898;

  public static int drawableUser = 2131100992;

  public static int drawableWarning = 2131101000;

  public static int drawableWifi = 2131101011;

  // Names that code reads; each value is the app resource of that name.
  public static int accessibleChipColor = com.zennetec.mobilesky.R.color.accessibleChipColor;
  /**
   * Despite the class name, most entries in this group are colour resources; only
   * ic_image_placeholder, imagePlaceholder, inputFieldBackground, itemDivider, notificationIcon
   * and text_view_icon point at drawables.
   */
  public static int chartDefaultColor = com.zennetec.mobilesky.R.color.chartDefaultColor;
  public static int chart_line_color = com.zennetec.mobilesky.R.color.chart_line_color;
  public static int downArrow = com.zennetec.mobilesky.R.color.downArrow;
  public static int firstItemBackground = com.zennetec.mobilesky.R.color.firstItemBackground;
  public static int ic_image_placeholder = com.zennetec.mobilesky.R.drawable.ic_image_placeholder;
  public static int ic_navigation_geolocation = com.zennetec.mobilesky.R.color.ic_navigation_geolocation;
  /**
   * The field name and the resource name can differ in form: imagePlaceholder reads
   * image_placeholder, while ic_image_placeholder keeps the resource name unchanged.
   */
  public static int imagePlaceholder = com.zennetec.mobilesky.R.drawable.image_placeholder;
  public static int inputFieldBackground = com.zennetec.mobilesky.R.drawable.input_field_background;
  public static int itemDivider = com.zennetec.mobilesky.R.drawable.item_divider;
  public static int lastItemBackground = com.zennetec.mobilesky.R.color.lastItemBackground;
  public static int middleItemBackground = com.zennetec.mobilesky.R.color.middleItemBackground;
  /**
   * The four navigation_item_background variants differ only by the no_top and no_bottom suffixes,
   * and each reads the resource of exactly that name.
   */
  public static int navigation_item_background = com.zennetec.mobilesky.R.color.navigation_item_background;
  public static int navigation_item_background_no_bottom = com.zennetec.mobilesky.R.color.navigation_item_background_no_bottom;
  public static int navigation_item_background_no_top = com.zennetec.mobilesky.R.color.navigation_item_background_no_top;
  public static int navigation_item_background_no_top_no_bottom = com.zennetec.mobilesky.R.color.navigation_item_background_no_top_no_bottom;
  public static int notificationIcon = com.zennetec.mobilesky.R.drawable.notification_icon;
  public static int placeholder_image = com.zennetec.mobilesky.R.color.placeholder_image;
  public static int resultsBackground = com.zennetec.mobilesky.R.color.resultsBackground;
  public static int settings = com.zennetec.mobilesky.R.color.settings;
  public static int singleItemBackground = com.zennetec.mobilesky.R.color.singleItemBackground;
  public static int text_view_icon = com.zennetec.mobilesky.R.drawable.text_view_icon;
  public static int upArrow = com.zennetec.mobilesky.R.color.upArrow;

  // Names that code reads; each value is the app resource of that name.
  public static int availableAndSelectedSpaceCheckmark = com.zennetec.mobilesky.R.color.availableAndSelectedSpaceCheckmark;
  /**
   * As in the group above, each value here is a colour resource except rounded_button_background,
   * which is a drawable.
   */
  public static int availablePattern = com.zennetec.mobilesky.R.color.availablePattern;
  public static int availableSpace = com.zennetec.mobilesky.R.color.availableSpace;
  public static int destinationLocationButtonThemeable = com.zennetec.mobilesky.R.color.destinationLocationButtonThemeable;
  /**
   * Static and themed variants come in separate pairs, such as destinationPinStatic with
   * destinationPinThemeColor and startLocationMarkerStatic with startLocationMarkerThemed; each
   * field reads its own resource, so changing one of a pair leaves the other as it is.
   */
  public static int destinationPinStatic = com.zennetec.mobilesky.R.color.destinationPinStatic;
  public static int destinationPinThemeColor = com.zennetec.mobilesky.R.color.destinationPinThemeColor;
  public static int fentelinStartLocationMarkerStatic = com.zennetec.mobilesky.R.color.fentelinStartLocationMarkerStatic;
  public static int fentelinStartLocationMarkerThemed = com.zennetec.mobilesky.R.color.fentelinStartLocationMarkerThemed;
  /**
   * mapPatternsOff and mapPatternsOn read two independent colour resources; nothing here links one
   * to the other.
   */
  public static int mapPatternsOff = com.zennetec.mobilesky.R.color.mapPatternsOff;
  public static int mapPatternsOn = com.zennetec.mobilesky.R.color.mapPatternsOn;
  public static int rounded_button_background = com.zennetec.mobilesky.R.drawable.rounded_button_background;
  public static int startLocationMarkerStatic = com.zennetec.mobilesky.R.color.startLocationMarkerStatic;
  public static int startLocationMarkerThemed = com.zennetec.mobilesky.R.color.startLocationMarkerThemed;
  public static int userLocationButtonThemeable = com.zennetec.mobilesky.R.color.userLocationButtonThemeable;
}
