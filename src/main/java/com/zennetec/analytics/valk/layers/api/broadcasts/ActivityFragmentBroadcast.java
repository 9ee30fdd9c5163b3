package com.zennetec.analytics.valk.layers.api.broadcasts;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.valk.layers.TrackingContext;

import java.lang.ref.WeakReference;

/**
 * Broadcast carrying a {@link com.zennetec.analytics.valk.layers.TrackingContext}
 * together with its screen name, activity, fragment and resumed state.
 */
public final class ActivityFragmentBroadcast extends SessionBroadcast {

    private TrackingContext layer;
    private final String screenName;
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;
    private boolean resumed;

    /**
     * Constructs a new {@link ActivityFragmentBroadcast} instance.
     *
     * @param layer the layer of this broadcast
     * @param screenName the name of the screen associated with the layer
     * @param activity the parent activity of the layer
     * @param fragment the parent fragment of the layer
     * @param resumed whether the parent is in the resumed state
     */
    public ActivityFragmentBroadcast(
        TrackingContext layer,
        String screenName,
        WeakReference<Activity> activity,
        WeakReference<Fragment> fragment,
        boolean resumed
    ) {
        this.layer = layer;
        this.screenName = screenName;
        this.activity = activity;
        this.fragment = fragment;
        this.resumed = resumed;
    }

    /**
     * The {@link TrackingContext} associated with this broadcast
     */
    public TrackingContext getLayer() {
        return layer;
    }

    /**
     * The name of the screen associated with this broadcast
     */
    public String getScreenName() {
        return screenName;
    }

    /**
     * The {@link Fragment} associated with this broadcast
     */
    public WeakReference<Fragment> getFragment() {
        return fragment;
    }

    /**
     * The {@link Activity} associated with this broadcast
     */
    public WeakReference<Activity> getActivity() {
        return activity;
    }

    /**
     * Whether the parent of this layer is in the resumed state
     */
    public boolean isResumed() {
        return resumed;
    }
}
