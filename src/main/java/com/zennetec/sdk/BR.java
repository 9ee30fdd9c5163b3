package com.zennetec.sdk;

/**
 * The sdk layouts' binding variable ids, as the data binding Impls of app.player.binding name
 * them in setVariable and notifyPropertyChanged: _all is 0, the rest follow in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int backgroundColor = 1;

  public static final int displayTheme = 2;

  public static final int enabled = 3;

  public static final int theme = 4;

  public static final int tintColor = 5;

  public static final int viewModel = 6;

  public static final int visibleFlag = 7;
}
