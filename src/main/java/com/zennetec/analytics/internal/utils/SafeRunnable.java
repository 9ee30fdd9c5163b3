package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureStrings;

public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            HandlerUtils.generation = Clock.now();
            execute();
        } catch (Throwable ex) {
            AnalyticsLogger2.logError(ex, GestureStrings.decode("").toString());
        }
    }

    public abstract void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}
