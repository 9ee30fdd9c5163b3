package com.zennetec.sdk;

/**
 * Colour, flag and icon resources that code reads by name; each value is the app resource that
 * stands for it.
 */
public final class ColorIds {
  public static int colorPrimary = com.zennetec.mobilesky.R.color.colorPrimary;
  public static int colorOnSurface = com.zennetec.mobilesky.R.color.colorOnSurface;
  public static int colorSnackbarFill = com.zennetec.mobilesky.R.color.colorSnackbarFill;
  public static int colorSnackbarStroke = com.zennetec.mobilesky.R.color.colorSnackbarStroke;
  public static int colorSnackbarText = com.zennetec.mobilesky.R.color.colorSnackbarText;
  public static int logo_color = com.zennetec.mobilesky.R.color.logo_color;
  public static int primary_label_color = com.zennetec.mobilesky.R.color.primary_label_color;
  /** The custom tabs toolbar colour, the same whatever the theme. */
  public static int TOOLBAR = com.zennetec.mobilesky.R.color.custom_tabs_toolbar;

  public static int TABLET_MODE = com.zennetec.mobilesky.R.bool.TABLET_MODE;
  public static int isWideScreen = com.zennetec.mobilesky.R.bool.isWideScreen;

  public static int backIcon = com.zennetec.mobilesky.R.drawable.ic_arrow_back;
  public static int headerIcon = com.zennetec.mobilesky.R.drawable.header_icon;
  public static int locationIcon = com.zennetec.mobilesky.R.drawable.ic_location;
  public static int nassLlmIcon = com.zennetec.mobilesky.R.drawable.ic_ai_sparkle;
  public static int ic_start_logging = com.zennetec.mobilesky.R.drawable.ic_start_logging;
  public static int ic_stop_logging = com.zennetec.mobilesky.R.drawable.ic_stop_logging;
  /** Shown while a video has not loaded yet. */
  public static int placeholderIcon = com.zennetec.mobilesky.R.drawable.ic_image_placeholder;
  /** Shown when a video cannot be played. */
  public static int fallbackIcon = com.zennetec.mobilesky.R.drawable.error_icon;
  public static int videoPreviewErrorIcon = com.zennetec.mobilesky.R.drawable.error_icon;
  /** Shown instead of a video or its preview while the app is offline. */
  public static int offlineIcon = com.zennetec.mobilesky.R.drawable.offline_cloud_icon;
  public static int videoPreviewOfflineIcon = com.zennetec.mobilesky.R.drawable.offline_cloud_icon;
}
