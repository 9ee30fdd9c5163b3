/*
 * Replaces window callbacks with WindowCallbackWrapper instances that report back through the
 * package-private dispatch methods, and forwards each report, in registration order, to every
 * delegate added with addCallbackListener. hookActivity wraps an activity's own window;
 * hookWindowManager waits for a post to the activity's decor view, then wraps the windows behind
 * the root views that WindowManagerGlobal keeps, reached by reflection. The constructor starts
 * ActivityCreationCallbacks with this dispatcher and the host. It also remembers the decor view
 * that last gained focus, which getContentView prefers over the resumed activity's window.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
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

import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.WindowWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps the callback of every window the application shows (activities as they are created,
 * dialogs and popups found among the window manager's root views) and hands each window event on
 * to the registered {@link WindowCallbackDelegate}s.
 */
public final class WindowEventDispatcher implements WindowCallbackHost {

    /**
     * Iteration runs over a snapshot, so a delegate may remove itself during a dispatch without
     * breaking the loop.
     */
    private final List<WindowCallbackDelegate> listeners = new CopyOnWriteArrayList<>();
    private final FragmentHost host;
    /**
     * The decor view that last reported focus, held weakly so a closed window can be collected;
     * cleared when that same view loses focus.
     */
    private WeakReference<View> focusedDecorView = new WeakReference<>(null);

    /** Sequence number of the last pointer event, shared by the wrappers that report pointers. */
    long lastTimestamp;

    public WindowEventDispatcher(FragmentHost host) {
        this.host = host;
        // listeners is still empty here, so anything dispatched while the helper starts reaches no
        // delegate.
        new ActivityCreationCallbacks(this, host).start();
    }

    @Override
    public void addCallbackListener(WindowCallbackDelegate delegate) {
        listeners.add(delegate);
    }

    @Override
    public void removeCallbackListener(WindowCallbackDelegate listener) {
        listeners.remove(listener);
    }

    @Override
    public View getContentView() {
        // A focused dialog or popup window wins over the activity; with no focused view and no
        // resumed activity the result is null.
        View focused = focusedDecorView.get();
        if (focused != null) {
            return focused;
        }
        Activity activity = host.getActivity();
        return activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
    }

    /** Wraps the callback of the activity's window, once. */
    void hookActivity(Activity activity) {
        hookWindow(activity.getWindow());
    }

    /** Looks for the windows the activity adds later on (dialogs, popups) once its window is up. */
    void hookWindowManager(Activity activity) {
        final Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The pending runnable holds the activity only weakly, so an activity finished before the
        // post runs is skipped rather than kept alive.
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        window.getDecorView().post(() -> {
            Activity a = ref.get();
            if (a != null) {
                scanWindows(a.getWindowManager());
            }
        });
    }

    private void hookWindow(Window window) {
        if (window == null) {
            return;
        }
        Window.Callback callback = window.getCallback();
        // A window whose callback is already a WindowWrapper is left alone, so scanning the same
        // windows repeatedly does not wrap a wrapper.
        if (callback instanceof WindowWrapper) {
            return;
        }
        // The original callback goes into the wrapper. Setting it before dispatchWindowAttached
        // means window.getCallback() in that dispatch returns the wrapper, not the original.
        window.setCallback(new WindowCallbackWrapper(this, callback, window));
        dispatchWindowAttached(window);
        // peekDecorView, unlike getDecorView, does not create the decor, so onRootViewAdded fires
        // only for windows whose decor already exists.
        View decorView = window.peekDecorView();
        if (decorView != null) {
            for (WindowCallbackDelegate l : listeners) {
                l.onRootViewAdded(decorView);
            }
        }
    }

    /** Wraps the windows among the window manager's root views that aren't wrapped yet. */
    void scanWindows(WindowManager windowManager) {
        try {
            // Any failure of the reflective lookup, such as a missing class or field or refused
            // access, is caught below as a Throwable and logged, leaving the windows unwrapped.
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = globalClass.getMethod("getInstance");
            Object global = getInstance.invoke(null);
            Field viewsField = globalClass.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            List<?> views = (List<?>) viewsField.get(global);
            if (views == null) {
                return;
            }
            // toArray takes a snapshot, so windows added or removed during the loop do not disturb
            // it.
            for (Object root : views.toArray()) {
                Window window = windowOf(root);
                if (window != null) {
                    hookWindow(window);
                }
            }
        } catch (Throwable e) {
            AnalyticsLogger2.logError(e, "");
        }
    }

    private static Window windowOf(Object rootView) {
        // Walks from the root view's class up through its superclasses, stopping before View; the
        // first class declaring mWindow decides. A value that is not a Window, or any error other
        // than a missing field, gives null.
        for (Class<?> c = rootView.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("mWindow");
                field.setAccessible(true);
                Object value = field.get(rootView);
                return value instanceof Window ? (Window) value : null;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    void notifyWindowFocus(boolean hasFocus, View decorView) {
        // Gaining focus replaces the remembered view; losing it clears only when it is the
        // remembered one. Example: A gains, B gains, A loses; B stays remembered.
        if (hasFocus) {
            focusedDecorView = new WeakReference<>(decorView);
        } else if (focusedDecorView.get() == decorView) {
            focusedDecorView = new WeakReference<>(null);
        }
        for (WindowCallbackDelegate l : listeners) {
            l.onViewFocusChanged(decorView, hasFocus);
        }
    }

    // region dispatch to the delegates

    @Override
    public void dispatchPointer(MotionEvent event, View view, long timestamp) {
        // Each forwarder loops with no catch, so an exception from one delegate stops the event
        // from reaching the delegates after it.
        for (WindowCallbackDelegate l : listeners) {
            l.dispatchPointer(event, view, timestamp);
        }
    }

    void dispatchPointerEvent(MotionEvent event, View view, boolean handled, long timestamp) {
        for (WindowCallbackDelegate l : listeners) {
            l.dispatchPointerCapture(event, handled, timestamp);
        }
    }

    void dispatchGenericMotionEvent(MotionEvent event) {
        for (WindowCallbackDelegate l : listeners) {
            l.dispatchGenericMotionEvent(event);
        }
    }

    void dispatchTrackballEvent(MotionEvent event) {
        for (WindowCallbackDelegate l : listeners) {
            l.dispatchTrackballEvent(event);
        }
    }

    void dispatchKeyShortcut(KeyEvent event) {
        for (WindowCallbackDelegate l : listeners) {
            l.dispatchKeyEvent(event);
        }
    }

    void dispatchKeyPreIme(KeyEvent event) {
        for (WindowCallbackDelegate l : listeners) {
            l.dispatchKeyShortcutEvent(event);
        }
    }

    void dispatchAccessibilityEvent(AccessibilityEvent event) {
        for (WindowCallbackDelegate l : listeners) {
            l.onRequestAccessibilityEvent(event);
        }
    }

    void dispatchActionModeFinished(ActionMode mode) {
        for (WindowCallbackDelegate l : listeners) {
            l.onActionModeFinished(mode);
        }
    }

    void dispatchActionModeStarted(ActionMode mode) {
        for (WindowCallbackDelegate l : listeners) {
            l.onActionModeStarted(mode);
        }
    }

    void dispatchWindowShown(Window window) {
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowRestored(window);
        }
    }

    void dispatchDetached() {
        for (WindowCallbackDelegate l : listeners) {
            l.onDetachedFromWindow();
        }
    }

    void dispatchPanelClosed(int featureId, Menu menu) {
        for (WindowCallbackDelegate l : listeners) {
            l.onPanelClosed(featureId, menu);
        }
    }

    void dispatchSystemUiVisibilityChanged(int featureId) {
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowStateChanged(featureId);
        }
    }

    void dispatchWindowAttached(Window window) {
        // Reads the callback per delegate at dispatch time; when called from hookWindow this is
        // the wrapper just installed.
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowAttached(window, window.getCallback());
        }
    }

    void dispatchMenuItemSelected(int featureId, MenuItem item) {
        for (WindowCallbackDelegate l : listeners) {
            l.onMenuItemSelected(featureId, item);
        }
    }

    void dispatchPanelMenuCreated(int featureId, Menu menu) {
        for (WindowCallbackDelegate l : listeners) {
            l.onMenuOpened(featureId, menu);
        }
    }

    void dispatchPanelOpened(int featureId, Menu menu) {
        for (WindowCallbackDelegate l : listeners) {
            l.onPanelOpened(featureId, menu);
        }
    }

    void dispatchWindowFocusChanged(boolean hasCapture) {
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowFocusChanged(hasCapture);
        }
    }

    void dispatchContextMenu(int featureId, View view, Menu menu) {
        for (WindowCallbackDelegate l : listeners) {
            l.onCreatePanelMenu(featureId, view, menu);
        }
    }

    void dispatchProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        for (WindowCallbackDelegate l : listeners) {
            l.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    void dispatchSearchRequested(SearchEvent searchEvent) {
        for (WindowCallbackDelegate l : listeners) {
            l.onSearchEventRequested(searchEvent);
        }
    }

    void dispatchContentChanged() {
        for (WindowCallbackDelegate l : listeners) {
            l.onContentChanged();
        }
    }

    void dispatchWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowAttributesChanged(attrs);
        }
    }

    void dispatchWindowFocusState(Window window, boolean hasFocus) {
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowFocusAcquired(window, hasFocus);
        }
    }

    void dispatchStartActionMode(ActionMode.Callback callback) {
        for (WindowCallbackDelegate l : listeners) {
            l.onWindowStartingActionMode(callback);
        }
    }

    void dispatchSearchModeStarted(ActionMode.Callback callback, int type) {
        for (WindowCallbackDelegate l : listeners) {
            l.onActionModeStartedWithType(callback, type);
        }
    }

    // endregion
}
