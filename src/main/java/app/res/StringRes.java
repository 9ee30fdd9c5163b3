/*
 * Maps names that code uses to string resource ids, as public static ints. The fields are not
 * final, so Java does not copy their values into the callers' code. Each caller reads the field at
 * run time and sees the id it held when the class was initialized.
 */
package app.res;

/**
 * String resources that code reads by name; each value is the app resource of that name.
 */
public final class StringRes {
  /**
   * Callers reach these ids only through the field names. Renaming a field breaks every caller
   * that reads it, and removing or renaming the resource breaks this class.
   */
  public static int floor_content_description = com.zennetec.mobilesky.R.string.floor_content_description;
  public static int floor_selected = com.zennetec.mobilesky.R.string.floor_selected;
  public static int map_title = com.zennetec.mobilesky.R.string.map_title;
  public static int action_failed = com.zennetec.mobilesky.R.string.action_failed;
  public static int action_not_supported = com.zennetec.mobilesky.R.string.action_not_supported;
  public static int blocked_by_policy = com.zennetec.mobilesky.R.string.blocked_by_policy;
  public static int chat_session_label = com.zennetec.mobilesky.R.string.chat_session_label;
  public static int default_error = com.zennetec.mobilesky.R.string.default_error;
  public static int dismiss = com.zennetec.mobilesky.R.string.dismiss;
  public static int no_app_available = com.zennetec.mobilesky.R.string.no_app_available;
  public static int no_connection_message = com.zennetec.mobilesky.R.string.no_connection_message;
  public static int not_available_while_impersonating = com.zennetec.mobilesky.R.string.not_available_while_impersonating;
  public static int open = com.zennetec.mobilesky.R.string.open;
  public static int parameter_document_load_failed = com.zennetec.mobilesky.R.string.parameter_document_load_failed;
  public static int permission_rationale = com.zennetec.mobilesky.R.string.permission_rationale;
  public static int reauth_failed = com.zennetec.mobilesky.R.string.reauth_failed;
  public static int reauth_user_mismatch = com.zennetec.mobilesky.R.string.reauth_user_mismatch;
  public static int redirection_missing = com.zennetec.mobilesky.R.string.redirection_missing;
  public static int send_email = com.zennetec.mobilesky.R.string.send_email;
  public static int settings = com.zennetec.mobilesky.R.string.settings;
  public static int view_details = com.zennetec.mobilesky.R.string.view_details;
}
