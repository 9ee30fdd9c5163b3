/*
 * Stands in as a window's Window.Callback, passes each callback on to the wrapped callback when
 * there is one, and reports it to WindowEventDispatcher. Most methods call the wrapped callback
 * first, return its result unchanged, and notify the tracker afterwards. Touch events are the
 * exception: they are reported both before and after, sharing the dispatcher's lastTimestamp
 * counter with TouchListenerWrapper. Focus changes are also reported before the wrapped callback
 * runs. getWrappedCallback lets WindowCallbackIterator.unwrap walk down a chain of such wrappers.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.zennetec.analytics.internal.utils.WindowWrapper;

import java.util.List;

/**
 * Wrapper for another window callback, to track down window events through
 * unified Tracker api.
 *
 */
final class WindowCallbackWrapper implements WindowWrapper {
  final WindowEventDispatcher tracker;
  /**
   * May be null; every forward checks for it and falls back to false or null.
   */
  final Window.Callback wrappedCallback;
  /**
   * Used without null checks in the attach, detach and focus handlers, so it must be set.
   */
  final Window window;

  WindowCallbackWrapper(WindowEventDispatcher tracker, Window.Callback wrappedCallback, Window window) {
    this.tracker = tracker;
    this.wrappedCallback = wrappedCallback;
    this.window = window;
  }

  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent event) {
    // The && short-circuits, so a null wrapped callback gives false without any call.
    boolean result =
      null != wrappedCallback && wrappedCallback.dispatchGenericMotionEvent(event)
    ;
    // The tracker is told in either case, whatever the wrapped callback returned.
    tracker.dispatchGenericMotionEvent(event);
    return result;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean result =
      null != wrappedCallback && wrappedCallback.dispatchKeyEvent(event)
    ;
    tracker.dispatchKeyShortcut(event);
    return result;
  }

  @Override
  public boolean dispatchKeyShortcutEvent(KeyEvent event) {
    boolean result =
      null != wrappedCallback && wrappedCallback.dispatchKeyShortcutEvent(event)
    ;
    tracker.dispatchKeyPreIme(event);
    return result;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    boolean result =
      null != wrappedCallback && wrappedCallback.dispatchPopulateAccessibilityEvent(event)
    ;
    tracker.dispatchAccessibilityEvent(event);
    return result;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The view is null because this is window-level dispatch; the counter is pre-incremented, as
    // in TouchListenerWrapper.
    tracker.dispatchPointer(event, null, ++tracker.lastTimestamp);
    boolean result =
      null != wrappedCallback && wrappedCallback.dispatchTouchEvent(event)
    ;
    // Reads lastTimestamp after the wrapped dispatch. If that dispatch reaches a
    // TouchListenerWrapper on the same dispatcher, the value moves on; for example, 7 becomes 8
    // here, 9 in the view listener, and this call gets 9.
    tracker.dispatchPointerEvent(event, null, result, tracker.lastTimestamp);
    return result;
  }

  @Override
  public boolean dispatchTrackballEvent(MotionEvent event) {
    boolean result =
      null != wrappedCallback && wrappedCallback.dispatchTrackballEvent(event)
    ;
    tracker.dispatchTrackballEvent(event);
    return result;
  }

  @Override
  public void onActionModeFinished(ActionMode mode) {
    if (null != wrappedCallback) {
      wrappedCallback.onActionModeFinished(mode);
    }
    tracker.dispatchActionModeFinished(mode);
  }

  @Override
  public void onActionModeStarted(ActionMode mode) {
    if (null != wrappedCallback) {
      wrappedCallback.onActionModeStarted(mode);
    }
    tracker.dispatchActionModeStarted(mode);
  }

  @Override
  public void onAttachedToWindow() {
    if (null != wrappedCallback) {
      wrappedCallback.onAttachedToWindow();
    }
    // Reports focus on the decor view first, then that the window is shown.
    tracker.notifyWindowFocus(true, window.getDecorView());
    tracker.dispatchWindowShown(window);
  }

  @Override
  public void onContentChanged() {
    if (null != wrappedCallback) {
      wrappedCallback.onContentChanged();
    }
    tracker.dispatchDetached();
  }

  @Override
  public boolean onCreatePanelMenu(int featureId, Menu menu) {
    boolean result =
      null != wrappedCallback && wrappedCallback.onCreatePanelMenu(featureId, menu)
    ;
    tracker.dispatchPanelClosed(featureId, menu);
    return result;
  }

  @Override
  public View onCreatePanelView(int featureId) {
    // With no wrapped callback the panel view is null.
    View result =
      null != wrappedCallback ? wrappedCallback.onCreatePanelView(featureId) :  null;
    tracker.dispatchSystemUiVisibilityChanged(featureId);
    return result;
  }

  @Override
  public void onDetachedFromWindow() {
    if (null != wrappedCallback) {
      wrappedCallback.onDetachedFromWindow();
    }
    // Reports the loss of focus, then scans windows through this window's manager, then dispatches
    // the window event, in that order.
    tracker.notifyWindowFocus(false, window.getDecorView());
    tracker.scanWindows(window.getWindowManager());
    tracker.dispatchWindowAttached(window);
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    boolean result =
      null != wrappedCallback && wrappedCallback.onMenuItemSelected(featureId, item)
    ;
    tracker.dispatchMenuItemSelected(featureId, item);
    return result;
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    boolean result =
      null != wrappedCallback && wrappedCallback.onMenuOpened(featureId, menu)
    ;
    tracker.dispatchPanelMenuCreated(featureId, menu);
    return result;
  }

  @Override
  public void onPanelClosed(int featureId, Menu menu) {
    if (null != wrappedCallback) {
      wrappedCallback.onPanelClosed(featureId, menu);
    }
    tracker.dispatchPanelOpened(featureId, menu);
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {
    if (null != wrappedCallback) {
      wrappedCallback.onPointerCaptureChanged(hasCapture);
    }
    tracker.dispatchWindowFocusChanged(hasCapture);
  }

  @Override
  public boolean onPreparePanel(int featureId, View view, Menu menu) {
    boolean result =
      null != wrappedCallback && wrappedCallback.onPreparePanel(featureId, view, menu)
    ;
    tracker.dispatchContextMenu(featureId, view, menu);
    return result;
  }

  @Override
  public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    if (null != wrappedCallback) {
      wrappedCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }
    tracker.dispatchProvideKeyboardShortcuts(data, menu, deviceId);
  }

  @Override
  public boolean onSearchRequested(SearchEvent searchEvent) {
    boolean result =
      null != wrappedCallback && wrappedCallback.onSearchRequested(searchEvent)
    ;
    tracker.dispatchSearchRequested(searchEvent)
    ;
    return result;
  }

  @Override
  public boolean onSearchRequested() {
    boolean result =
      null != wrappedCallback && wrappedCallback.onSearchRequested()
    ;
    tracker.dispatchContentChanged();
    return result;
  }

  @Override
  public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
    if (null != wrappedCallback) {
      wrappedCallback.onWindowAttributesChanged(attrs);
    }
    tracker.dispatchWindowAttributesChanged(attrs);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // On losing focus, windows are scanned before the focus report and before the wrapped callback
    // runs.
    if (!hasFocus) {
      tracker.scanWindows(window.getWindowManager());
    }
    // Focus is reported to the tracker before the wrapped callback hears of it.
    tracker.notifyWindowFocus(hasFocus, window.getDecorView());
    if (null != wrappedCallback) {
      wrappedCallback.onWindowFocusChanged(hasFocus);
    }
    // The window's focus state goes out last, after the wrapped callback has run.
    tracker.dispatchWindowFocusState(window, hasFocus);
  }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
    // Returns whatever ActionMode the wrapped callback gives, or null when there is none.
    ActionMode result =
      null != wrappedCallback ? wrappedCallback.onWindowStartingActionMode(callback) :  null;
    tracker.dispatchStartActionMode(callback);
    return result;
  }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
    ActionMode result =
      null != wrappedCallback ? wrappedCallback.onWindowStartingActionMode(callback, type) :  null;
    tracker.dispatchSearchModeStarted(callback, type);
    return result;
  }

  @Override
  public Window getWindow() {
    return window;
  }

  @Override
  public Window.Callback getWrappedCallback() {
    // WindowCallbackIterator.unwrap calls this for any WindowWrapper to step one level down the
    // callback chain.
    return wrappedCallback;
  }
}
