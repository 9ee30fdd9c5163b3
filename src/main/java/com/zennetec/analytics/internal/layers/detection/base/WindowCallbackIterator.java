package com.zennetec.analytics.internal.layers.detection.base;

import android.view.Window;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.CallbackResolver;
import com.zennetec.analytics.internal.utils.Stopwatch;
import com.zennetec.analytics.internal.utils.WindowWrapper;

import java.util.Iterator;

/**
 * Iterator that goes through all window callbacks wrapped by the given
 * Window.Callback object. Used by tracker class to track down
 * window callback wrappers, if any.
 */
public final class WindowCallbackIterator implements Iterator<Window.Callback> {
  private final Window.Callback root;
  private Window.Callback current, next;
  private Boolean hasNextValue;
  private final int maxDepth;
  private Stopwatch depthGuard;
  private boolean depthExceeded;
  /**
   * Construct an iterator on a window callback wrapper, plain or custom.
   *
   * @param root The top most callback, that wraps the chain to explore
   */
  public WindowCallbackIterator(Window.Callback root) {
    this.depthGuard = new Stopwatch();
    this.depthExceeded = false;
    this.next = null;
    this.hasNextValue = null;
    this.root = root;
    this.maxDepth = ConfigFlags.MAX_RETRIES.getValue();
  }

  /**
   * Get the wrapped window callback, disregarding the fact that
   * {@param item} is already a plain Window.Callback wrapper or not
   *
   * @param item The wrapper to unwrap if possible
   * @return The unwrapped Window.Callback object, or null if can not be done
   */
  public static Window.Callback unwrap(final Window.Callback item) {
    if (null == item) {
      return null;
    }
    if (item instanceof WindowWrapper) {
      return ((WindowWrapper) item).getWrappedCallback();
    }
    try {
      final Window.Callback unwrapped = CallbackResolver.resolve(item);
      if (null != unwrapped) {
        return unwrapped;
      }
    } catch(Throwable ignored) {
      // unwrapping failed; treated as the end of the chain
    }
    return null;
  }

  /**
   * Get the most direct previous instance of the window callback when going
   * through the wrapper chain.
   *
   * Since this iterator is stateful about its current position, concurrent
   * access or modification may lead to unexpected results.
   *
   * @return The current window callback
   */
  @Override public Window.Callback next() {
    return current = next;
  }

  /**
   * Check if there is any further instance of the window callback in the wrapper
   * chain. Once the configured limit is reached, assume there is a cycle in
   * chain references and stop the search.
   *
   * Since this iterator is stateful about its current iteration position,
   * concurrent access or modification may lead to unexpected results. This
   * method is not synchronized.
   *
   * @return true if there is any further window callback, false otherwise
   */
  @Override
  public boolean hasNext() {
    if (depthGuard.hasElapsed(maxDepth)) {
      depthExceeded = true;
      AnalyticsLogger2.logError(new RuntimeException(), SNAnalyticsJavascriptInterface.decode("")
      );
      return false;
    }
    next = null == hasNextValue && null == next ?
        root :
        unwrap(current = next)
    ;
    return hasNextValue = null != next;
  }

  /**
   * Check if an error happened on chain exploration. If so, do not rely on
   * any result for hasNext and next methods calls result
   *
   * @return true if there is an issue on chain exploration, false otherwise
   */
  public boolean isDepthExceeded() {
    return depthExceeded;
  }

  /**
   * Returns the callback at the current position of the iteration.
   *
   * @return returns current iteration value
   */
  public Window.Callback getCurrent() {
    return current;
  }
}
