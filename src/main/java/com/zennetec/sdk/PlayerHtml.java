package com.zennetec.sdk;

/**
 * The player pages VideoWebView loads, as raw resources: the YouTube IFrame player and the Vimeo
 * player.
 */
public final class PlayerHtml {
  public static int PLAYER = com.zennetec.mobilesky.R.raw.video_player_youtube;
  public static int VIMEO = com.zennetec.mobilesky.R.raw.video_player_vimeo;

  private PlayerHtml() {
  }
}
