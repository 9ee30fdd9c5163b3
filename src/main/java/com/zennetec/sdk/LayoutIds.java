package com.zennetec.sdk;

/**
 * Layouts of the SDK that code reads by name; each value is the app resource of that name.
 */
public final class LayoutIds {
  public static int fullScreenVideoActivity = com.zennetec.mobilesky.R.layout.activity_full_screen_video;
  public static int toolbarVideoFullscreen = com.zennetec.mobilesky.R.layout.toolbar_video_fullscreen;

  private LayoutIds() {
  }
}
