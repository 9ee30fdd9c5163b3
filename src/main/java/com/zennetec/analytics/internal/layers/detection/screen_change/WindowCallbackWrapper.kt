package com.zennetec.analytics.internal.layers.detection.screen_change

import android.view.Window
import android.widget.PopupWindow
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost
import com.zennetec.analytics.internal.utils.AnalyticsLogger
import com.zennetec.analytics.internal.utils.AnalyticsLogger2
import com.zennetec.analytics.internal.utils.ViewUtils
import java.lang.ref.WeakReference

/**
 * Wraps and monitors window callback events to detect screen changes.
 *
 * This class intercepts window-related events to:
 * - Track dialog displays and content
 * - Monitor focus changes
 * - Detect menu searches in list views
 *
 * It collaborates with [ScreenChangeDetector2]
 * to gather and process screen-related information.
 *
 * @property host Provider of window callback delegates
 */
internal class WindowCallbackWrapper(
  private val detector: ScreenChangeDetector2,
  host: WindowCallbackHost
) : WindowCallbackDelegate(host) {


  /**
   * Handles window attachment events.
   *
   * Processes the window state and:
   * - Stores weak references to the window and callback
   * - Identifies dialog types (date/time pickers)
   * - Scans list views for menu searches
   * - Extracts dialog information for analytics
   *
   * @param window The newly attached window
   * @param callback The window's callback instance
   */
  public override fun onWindowAttached(window: Window, callback: Window.Callback) {
    detector.windowRef = WeakReference(window)
    detector.callbackRef = WeakReference(callback)

    if (ViewUtils.containsViewOfType(
        view = window.decorView,
        type = android.widget.MediaController::class.java
      )) {
      return
    }

    if (!ViewUtils.isSupportedCallback(callback)) {
      AnalyticsLogger.log(2, TouchGestureHub.decodeString(""))
      return
    }

    when (callback) {
      is android.app.TimePickerDialog -> {
        val title = detector.resolveCallbackName(
          callback = callback,
          view = window.decorView
        )
        if (title != null) {
          detector.emitScreenTitle(title)
        }
        return
      }

      is android.app.DatePickerDialog -> {
        val title = detector.resolveCallbackName(
          callback,
          view = window.decorView
        )
        if (title != null) {
          detector.emitScreenTitle(title)
        }
        return
      }

      else -> {
      }
    }

    if (ViewUtils.countViewsOfType(
        view = window.decorView,
        type = android.widget.AbsListView::class.java
      ) > 0) {
      try {
        detector.scanListViews(window)
      } catch (t: Exception) {
        AnalyticsLogger2.logError(t, TouchGestureHub.decodeString(""))
      }
      return
    }

    detector.extractDialogInfo(
      callback = callback,
      view = window.decorView
    )?.let { screenSignature ->
      detector.emitScreenSignature(screenSignature)
    }
  }

  /**
   * Handles popup window dismissal events.
   *
   * This event is ignored.
   *
   * @param window The dismissed popup window
   */
  public override fun onPopupDismissed(window: PopupWindow): Unit {}

  /**
   * Handles window focus changes.
   *
   * Clears window and callback references when focus is lost.
   *
   * @param window The window gaining or losing focus
   * @param hasFocus True if gaining focus, false if losing
   */
  override fun onWindowFocusAcquired(window: Window, hasFocus: Boolean) {
    if (!hasFocus) {
      detector.clearRefs()
    }
  }
}
