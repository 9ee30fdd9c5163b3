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
import android.widget.PopupWindow;

import java.util.List;

public class WindowCallbackDelegate implements Startable {
    private final WindowCallbackHost host;

    public WindowCallbackDelegate(WindowCallbackHost host) {
        this.host = host;
    }

    @Override
    public void start() {
        this.host.addCallbackListener(this);
    }

    @Override
    public void stop() {
        this.host.removeCallbackListener(this);
    }

    public void dispatchKeyEvent(KeyEvent keyEvent) {
    }

    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> list, Menu event, int i) {
    }

    public void onSearchEventRequested(SearchEvent event) {
    }

    public void dispatchKeyShortcutEvent(KeyEvent keyEvent) {
    }

    public void onPopupDismissed(PopupWindow event) {
    }

    public void dispatchPointer(MotionEvent event, View listener, long i) {
    }

    public void dispatchTrackballEvent(MotionEvent motionEvent) {
    }

    public void dispatchPointerCapture(MotionEvent event, boolean z, long i) {
    }

    public void dispatchGenericMotionEvent(MotionEvent motionEvent) {
    }

    public void onDetachedFromWindow() {}

    public void onSearchRequested() {
    }

    public void onContentChanged() {
    }

    public void onPanelClosed(int i, Menu menu) {
    }

    public void onWindowStateChanged(int event) {
    }

    public void onActionModeFinished(ActionMode entry) {
    }

    public void onActionModeStarted(ActionMode user) {
    }

    public void onWindowRestored(Window window) {
    }

    public void onPanelOpened(int event, Menu menu) {
    }

    public void onWindowFocusChanged(boolean user) {
    }

    public void onMenuOpened(int event, Menu menu) {
    }

    public void onTitleChanged(String title) {
    }

    public void onActionModeStartedWithType(ActionMode.Callback type, int event) {
    }

    public void onViewFocusChanged(View listener, boolean z) {
    }

    public View getContentView() {
        return this.host.getContentView();
    }

    public void onRequestAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onWindowFocusAcquired(Window window, boolean z) {
    }

    public void onWindowAttached(Window entry, Window.Callback callback) {
    }

    public void onWindowDetached(Window window) {
    }

    public void onRootViewAdded(View view) {
    }

    public void onWindowStartingActionMode(ActionMode.Callback callback) {
    }

    public void onCreatePanelView(View listener) {
    }

    public void onCreatePanelMenu(int i, View listener, Menu menu) {
    }

    public void onMenuItemSelected(int i, MenuItem listener) {
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
    }
}
