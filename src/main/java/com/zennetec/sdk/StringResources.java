/*
 * Maps the names SDK code uses for its strings to the app's string resource ids, so callers read
 * an id here rather than from the app's R class. Each field starts as the id of the app string
 * with the same name; dialogPositiveButton is the exception and takes common_label_ok. The fields
 * are static and not final, so a runtime assignment changes the id every later reader gets.
 */
package com.zennetec.sdk;

/**
 * String resources of the SDK that code reads by name; each value is the app resource of that name.
 */
public final class StringResources {
  /** The positive button of a plain alert dialog. */
  public static int dialogPositiveButton = com.zennetec.mobilesky.R.string.common_label_ok;
  /**
   * Every field holds a resource id, not text. The text is looked up through a Context's resources
   * when it is used.
   */
  public static int ago = com.zennetec.mobilesky.R.string.ago;
  public static int dayAgo = com.zennetec.mobilesky.R.string.dayAgo;
  /**
   * The ...English fields are separate resource ids of their own. Nothing here chooses between
   * them and the plain fields, so each caller decides which one to read.
   */
  public static int dayAgoEnglish = com.zennetec.mobilesky.R.string.dayAgoEnglish;
  public static int doneStr = com.zennetec.mobilesky.R.string.doneStr;
  public static int doneWithGreenCheck = com.zennetec.mobilesky.R.string.doneWithGreenCheck;
  public static int failWithGreenCheck = com.zennetec.mobilesky.R.string.failWithGreenCheck;
  public static int failWithRedCross = com.zennetec.mobilesky.R.string.failWithRedCross;
  public static int fallbackText = com.zennetec.mobilesky.R.string.fallbackText;
  public static int hoursAgo = com.zennetec.mobilesky.R.string.hoursAgo;
  public static int hoursAgoEnglish = com.zennetec.mobilesky.R.string.hoursAgoEnglish;
  public static int loading = com.zennetec.mobilesky.R.string.loading;
  public static int loginCancelled = com.zennetec.mobilesky.R.string.loginCancelled;
  public static int minutesAgo = com.zennetec.mobilesky.R.string.minutesAgo;
  public static int minutesAgoEnglish = com.zennetec.mobilesky.R.string.minutesAgoEnglish;
  public static int offlineMessage = com.zennetec.mobilesky.R.string.offlineMessage;
  public static int offline_action_queued = com.zennetec.mobilesky.R.string.offline_action_queued;
  public static int offline_action_unavailable = com.zennetec.mobilesky.R.string.offline_action_unavailable;
  /**
   * ok and dialogPositiveButton are separate fields that point at different resources (ok and
   * common_label_ok), so reassigning one leaves the other unchanged.
   */
  public static int ok = com.zennetec.mobilesky.R.string.ok;
  public static int pending_attachment_label = com.zennetec.mobilesky.R.string.pending_attachment_label;
  public static int permissionDeniedMessage = com.zennetec.mobilesky.R.string.permissionDeniedMessage;
  public static int placeholderText = com.zennetec.mobilesky.R.string.placeholderText;
  public static int playerContentDescription = com.zennetec.mobilesky.R.string.playerContentDescription;
  public static int restrictWithGrayBlocked = com.zennetec.mobilesky.R.string.restrictWithGrayBlocked;
  public static int restrictWithGreenCheck = com.zennetec.mobilesky.R.string.restrictWithGreenCheck;
  public static int rootedDeviceLogout = com.zennetec.mobilesky.R.string.rootedDeviceLogout;
  public static int searchContentDescription = com.zennetec.mobilesky.R.string.searchContentDescription;
  /**
   * secondsAgo has no English counterpart here, unlike the day, hour and minute fields.
   */
  public static int secondsAgo = com.zennetec.mobilesky.R.string.secondsAgo;
  public static int show_more = com.zennetec.mobilesky.R.string.show_more;
  public static int uploadNotificationCancel = com.zennetec.mobilesky.R.string.uploadNotificationCancel;
  public static int uploadNotificationCancelled = com.zennetec.mobilesky.R.string.uploadNotificationCancelled;
  public static int uploadNotificationError = com.zennetec.mobilesky.R.string.uploadNotificationError;
  public static int uploadNotificationProgress = com.zennetec.mobilesky.R.string.uploadNotificationProgress;
  public static int uploadNotificationSuccess = com.zennetec.mobilesky.R.string.uploadNotificationSuccess;
  public static int uploadNotificationTitle = com.zennetec.mobilesky.R.string.uploadNotificationTitle;
  public static int videoPreviewError = com.zennetec.mobilesky.R.string.videoPreviewError;
  public static int videoPreviewOffline = com.zennetec.mobilesky.R.string.videoPreviewOffline;
  public static int virtualAgentTitle = com.zennetec.mobilesky.R.string.virtualAgentTitle;

  /**
   * Private and empty, so no instance can be created from outside; all state lives in the static
   * fields.
   */
  private StringResources() {
  }
}
