package com.zennetec.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activities that work for one session (its login screens register here): when the session
 * is cleared on logout, those still open are finished, as they belong to a session that is gone.
 * Activities are held weakly, so a destroyed one is simply dropped.
 */
public class SessionLifecycleObserver {

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public synchronized void register(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** Finishes the registered activities still open, on the main thread, and forgets them all. */
    synchronized void finishAll() {
        final List<WeakReference<Activity>> open = new ArrayList<>(activities);
        activities.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (WeakReference<Activity> reference : open) {
                Activity activity = reference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }
}
