/*
 * Gives SDK code the app's view ids under fixed names, for findViewById and similar lookups. Each
 * field starts as the R.id value with the same name. The fields are static and not final, so
 * reassigning one at runtime changes what every later lookup gets.
 */
package com.zennetec.sdk;

/**
 * View ids of the SDK's layouts that code reads by name; each value is the app id of that name.
 */
public final class ViewIds {
  /**
   * An id only finds a view in a hierarchy that contains it; findViewById returns null in a layout
   * without it.
   */
  public static int videoView = com.zennetec.mobilesky.R.id.videoView;
  public static int toolbarLayout = com.zennetec.mobilesky.R.id.toolbarLayout;
  public static int actionButton = com.zennetec.mobilesky.R.id.actionButton;
  public static int backButton = com.zennetec.mobilesky.R.id.backButton;
  public static int controlsContainer = com.zennetec.mobilesky.R.id.controlsContainer;
  public static int divider = com.zennetec.mobilesky.R.id.divider;
  public static int footerLayout = com.zennetec.mobilesky.R.id.footerLayout;
  public static int forwardButton = com.zennetec.mobilesky.R.id.forwardButton;
  public static int fullscreenButton = com.zennetec.mobilesky.R.id.fullscreenButton;
  public static int iconImage = com.zennetec.mobilesky.R.id.iconImage;
  public static int leftLayout = com.zennetec.mobilesky.R.id.leftLayout;
  public static int progressBar = com.zennetec.mobilesky.R.id.progressBar;
  public static int rewindButton = com.zennetec.mobilesky.R.id.rewindButton;
  public static int rootLayout = com.zennetec.mobilesky.R.id.rootLayout;
  public static int thumbnail = com.zennetec.mobilesky.R.id.thumbnail;
  public static int thumbnailContainer = com.zennetec.mobilesky.R.id.thumbnailContainer;
  public static int thumbnailIcon = com.zennetec.mobilesky.R.id.thumbnailIcon;
  public static int timeText = com.zennetec.mobilesky.R.id.timeText;
  public static int titleText = com.zennetec.mobilesky.R.id.titleText;
  public static int videoContainer = com.zennetec.mobilesky.R.id.videoContainer;

  /**
   * Private constructor: no instances, only static fields.
   */
  private ViewIds() {
  }
}
