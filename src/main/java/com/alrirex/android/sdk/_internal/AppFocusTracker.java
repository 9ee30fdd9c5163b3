/*
 * Once install has registered the shared tracker, each activity callback except saving instance
 * state overwrites state with the matching step and passes that step to the listener, if one is
 * set. With several activities, state is simply the step of whichever activity moved last.
 */
package com.alrirex.android.sdk._internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: the state is the last lifecycle step any of them took, and the
 * listener hears each change. Available once installed on the application.
 */
public final class AppFocusTracker implements Application.ActivityLifecycleCallbacks {

    public enum State {
        /**
         * Order matters: DeviceStateRegistry sends a state's ordinal to the SDK core, so
         * reordering or inserting constants changes the numbers sent.
         */
        UNKNOWN, CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /** Hears each change of the app's state. */
    public interface Listener {
        void onAppStateChanged(State state);
    }

    public static AppFocusTracker instance;

    public volatile State state = State.UNKNOWN;
    public volatile Listener listener;

    public static boolean isAvailable() {
        return instance != null;
    }

    /**
     * Synchronized and guarded by the null check, so repeated or concurrent calls create and
     * register the tracker once.
     */
    public static synchronized void install(Application application) {
        if (instance == null) {
            instance = new AppFocusTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    private void moveTo(State newState) {
        state = newState;
        // The listener is read into a local once, so clearing it on another thread between the
        // check and the call cannot lead to a call on null.
        Listener current = listener;
        if (current != null) {
            current.onAppStateChanged(newState);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveTo(State.CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        moveTo(State.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveTo(State.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        moveTo(State.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        moveTo(State.STOP);
    }

    /**
     * Saving instance state is not a lifecycle step here, so state stays as it was and the
     * listener hears nothing.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        moveTo(State.DESTROY);
    }
}
