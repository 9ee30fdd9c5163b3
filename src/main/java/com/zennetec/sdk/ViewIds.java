package com.zennetec.sdk;

/**
 * View ids of the SDK's layouts that code reads by name; each value is the app id of that name.
 */
public final class ViewIds {
  public static int videoView = com.zennetec.mobilesky.R.id.videoView;
  public static int toolbarLayout = com.zennetec.mobilesky.R.id.toolbarLayout;

  private ViewIds() {
  }
}
