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
  public static int pushSwitchInstanceButton = com.zennetec.mobilesky.R.string.switchInstanceButton;
  public static int switchInstanceButton = com.zennetec.mobilesky.R.string.switchInstanceButton;

  private ResourceIds() {
  }
}
