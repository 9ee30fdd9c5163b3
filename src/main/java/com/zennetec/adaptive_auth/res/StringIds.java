package com.zennetec.adaptive_auth.res;

/**
 * Strings of the adaptive auth screens, under the names their code uses.
 */
public final class StringIds {
  public static int qrFormatError = com.zennetec.mobilesky.R.string.adaptive_auth_qr_format_error;
  public static int networkError = com.zennetec.mobilesky.R.string.adaptive_auth_network_error;
  public static int qrCodeAccepted = com.zennetec.mobilesky.R.string.adaptive_auth_qr_code_accepted;
  public static int dismiss = com.zennetec.mobilesky.R.string.adaptive_auth_dismiss;

  private StringIds() {
  }
}
