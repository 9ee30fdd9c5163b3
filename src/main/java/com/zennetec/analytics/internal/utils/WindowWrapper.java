package com.zennetec.analytics.internal.utils;

import android.view.Window;

/**
 * Generic Window.Callback wrapper
 */
public interface WindowWrapper extends Window.Callback {
  /**
   * Get the wrapped callback
   * @return the original callback that this class wraps.
   */
  Window.Callback getWrappedCallback();

  Window getWindow();
}
