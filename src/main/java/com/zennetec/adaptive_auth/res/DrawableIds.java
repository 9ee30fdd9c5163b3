package com.zennetec.adaptive_auth.res;

/**
 * Drawables of the adaptive auth screens, under the names their code uses.
 */
public final class DrawableIds {
  public static int backArrow = com.zennetec.mobilesky.R.drawable.ic_arrow_back;

  private DrawableIds() {
  }
}
