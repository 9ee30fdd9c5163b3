package com.zennetec.adaptive_auth.res;

/**
 * View ids of the adaptive auth layouts, under the names their code uses.
 */
public final class ViewIds {
  public static int toolbar = com.zennetec.mobilesky.R.id.adaptive_auth_toolbar;
  public static int scannerContainer = com.zennetec.mobilesky.R.id.adaptive_auth_scanner_container;
  public static int scannerFragment = com.zennetec.mobilesky.R.id.adaptive_auth_scanner_fragment;
  public static int trustKeyValueEditText = com.zennetec.mobilesky.R.id.adaptive_auth_trust_key_value_edit_text;
  public static int submitButton = com.zennetec.mobilesky.R.id.adaptive_auth_submit_button;

  private ViewIds() {
  }
}
