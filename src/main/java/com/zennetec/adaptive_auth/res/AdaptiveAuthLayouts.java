package com.zennetec.adaptive_auth.res;

/**
 * Layouts of the adaptive auth screens, under the names their code uses.
 */
public final class AdaptiveAuthLayouts {
  public static int activityScanQr = com.zennetec.mobilesky.R.layout.adaptive_auth_activity_scan_qr;

  public static int adaptive_auth_activity_register_device = com.zennetec.mobilesky.R.layout.adaptive_auth_activity_register_device;

  public static int adaptive_auth_activity_scan_qr = com.zennetec.mobilesky.R.layout.adaptive_auth_activity_scan_qr;

  private AdaptiveAuthLayouts() {
  }
}
