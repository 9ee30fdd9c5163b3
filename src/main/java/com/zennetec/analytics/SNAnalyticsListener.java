package com.zennetec.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Objects implementing this listener will be notified from SNAnalytics on screen detection
 * and on session start and end.
 * Listeners can control session start and end by returning Boolean from callback methods. <br/>
 * You can register Listeners using {@link SNAnalytics#setListener setListener(..)}.
 */
public interface SNAnalyticsListener {


    /**
     * Called when a screen is detected; returns the screen name to use
     */
    default String onSNAnalyticsScreenDetected(String on,
                                               WeakReference<Activity> activity,
                                               WeakReference<Fragment> fragmentWeakReference) {
        return on;
    };

    /**
     * Called when user session has ended
     * @param sessionId The ending sessionId
     */
    default void onSNAnalyticsSessionEnded(String sessionId) {

    }

    /**
     * Called before a user session is ended. Listeners return true if session is allowed to be ended, false otherwise
     * @param sessionId The ending sessionId
     * @return bool
     */
    default boolean onSNAnalyticsSessionEnding(String sessionId) {

        return true;
    }

    /**
     * Called when new user session has started
     * @param sessionId The new sessionId
     */
    default void onSNAnalyticsSessionStarted(String sessionId) {

    }

    /**
     * Called before new user session is started. Listeners return true if session is allowed to be started, false otherwise
     * @return bool
     */
    default boolean onSNAnalyticsSessionStarting() {

        return true;
    }

}
