/*
 * Each field holds an id from the app's R class, read once when this class is initialised, and
 * callers use the field name rather than the resource name. The first group renames its resources
 * (noEmailAppMessage reads noEmailAppsError), while the second keeps each resource's own name.
 */
package res;

// Resource ids that the deep link, parameter and link handling screens read by name.
public final class ResourceIds {
  public static int SAVE_BUTTON_NOTHING_TO_PROGRESS = com.zennetec.mobilesky.R.string.saveNothingToProgress;
  public static int actionError = com.zennetec.mobilesky.R.string.actionErrorMessage;
  public static int cancelButton = com.zennetec.mobilesky.R.string.common_label_cancel;
  public static int closeButton = com.zennetec.mobilesky.R.string.common_label_close;
  public static int deepLinkErrorTitle = com.zennetec.mobilesky.R.string.deepLinkErrorTitle;
  public static int emailChooserTitle = com.zennetec.mobilesky.R.string.emailChooserTitle;
  public static int fragmentContainer = com.zennetec.mobilesky.R.id.fragmentContainer;
  public static int instanceMismatchMessage = com.zennetec.mobilesky.R.string.instanceMismatchMessage;
  public static int loadExternalButton = com.zennetec.mobilesky.R.string.loadExternalButton;
  public static int noEmailAppMessage = com.zennetec.mobilesky.R.string.noEmailAppsError;
  public static int pushMismatchMessage = com.zennetec.mobilesky.R.string.pushMismatchMessage;
  public static int pushMismatchTitle = com.zennetec.mobilesky.R.string.pushMismatchTitle;
  /**
   * This and switchInstanceButton hold the same string id, so the push dialog and the instance
   * mismatch dialog show the same button text; pointing one field at another id leaves the other
   * unchanged.
   */
  public static int pushSwitchInstanceButton = com.zennetec.mobilesky.R.string.switchInstanceButton;
  public static int switchInstanceButton = com.zennetec.mobilesky.R.string.switchInstanceButton;

  /**
   * From here on each field carries the same name as its string resource.
   */
  public static int ok_capitalized = com.zennetec.mobilesky.R.string.ok_capitalized;
  public static int load_external = com.zennetec.mobilesky.R.string.load_external;
  public static int load_external_description = com.zennetec.mobilesky.R.string.load_external_description;
  public static int wrong_instance_title = com.zennetec.mobilesky.R.string.wrong_instance_title;
  public static int invalid_instance_name = com.zennetec.mobilesky.R.string.invalid_instance_name;
  public static int url_title = com.zennetec.mobilesky.R.string.url_title;
  public static int url_message = com.zennetec.mobilesky.R.string.url_message;
  public static int deep_link_error_missing_payload = com.zennetec.mobilesky.R.string.deep_link_error_missing_payload;

  private ResourceIds() {
  }
}
