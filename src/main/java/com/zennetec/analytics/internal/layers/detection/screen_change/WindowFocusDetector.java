package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.view.Window;

import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;

final class WindowFocusDetector extends WindowCallbackDelegate {
    final ScreenChangeDetector detector;

    WindowFocusDetector(ScreenChangeDetector screenChangeDetector, WindowCallbackHost host) {
        super(host);
        this.detector = screenChangeDetector;
    }

    @Override
    public void onWindowFocusAcquired(Window w, boolean inTouchMode) {
        Activity activity = this.detector.windowHost.getActivity();
        if (inTouchMode && activity != null && w == activity.getWindow()) {
            this.detector.checkCurrentScreen();
        }
    }
}
