package com.zennetec.sdk;

/**
 * Layouts of the SDK that code reads by name; each value is the app resource of that name.
 */
public final class LayoutIds {
  public static int fullScreenVideoActivity = com.zennetec.mobilesky.R.layout.activity_full_screen_video;
  public static int toolbarVideoFullscreen = com.zennetec.mobilesky.R.layout.toolbar_video_fullscreen;
  public static int campaignImage = com.zennetec.mobilesky.R.layout.campaign_image;
  public static int playerOverlay = com.zennetec.mobilesky.R.layout.player_overlay;
  public static int seekBar = com.zennetec.mobilesky.R.layout.seek_bar;
  public static int thumbnail = com.zennetec.mobilesky.R.layout.thumbnail;
  public static int videoControls = com.zennetec.mobilesky.R.layout.video_controls;
  public static int videoItem = com.zennetec.mobilesky.R.layout.video_item;

  private LayoutIds() {
  }
}
