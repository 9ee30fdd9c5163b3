/*
 * Event object carried on the session event bus for one screen change: the kind of change, the
 * screen name, weak references to the Activity and Fragment involved, and whether that screen is
 * active.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;

import java.lang.ref.WeakReference;

public class ScreenBroadcast extends SessionBroadcast {

    private ScreenChangeType screen;
    private final String screenName;
    /**
     * Weak references keep the broadcast from holding the Activity or Fragment in memory after it
     * is gone; the reference may itself be null, as ScreenChangeBroadcast passes, or already
     * cleared, so readers check both.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;
    private boolean active;

    public ScreenBroadcast(ScreenChangeType onScreenChange, String screenName,
                           WeakReference<Activity> activityRef,
                           WeakReference<Fragment> fragmentRef, boolean isActive) {
        this.screen = onScreenChange;
        this.screenName = screenName;
        this.activityRef = activityRef;
        this.fragmentRef = fragmentRef;
        this.active = isActive;
    }

    public ScreenChangeType getScreen() {
        return screen;
    }

    public String getScreenName() {
        return screenName;
    }

    public WeakReference<Fragment> getFragmentRef() {
        return fragmentRef;
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public boolean isActive() {
        return active;
    }
}
