/*
 * Registers itself for the application's activity lifecycle callbacks when constructed and, for
 * each FragmentActivity created afterwards, hooks a FragmentCallbackForwarder into its support
 * fragment manager, so activity and fragment calls both arrive here. Each call first updates the
 * weakly held current activity, root activity or current fragment where that applies, then is
 * forwarded, in registration order, to every callback added through addCallback. Resumed and shown
 * fragments additionally produce onFragmentRegistered, paused and hidden ones
 * onFragmentUnregistered. Activities created before construction never get their fragments
 * followed.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the application's activities and their fragments, remembers the ones in front and passes
 * every lifecycle call on to the registered callbacks.
 */
public final class FragmentTracker implements FragmentHost, Application.ActivityLifecycleCallbacks {

    /**
     * Iteration runs over a snapshot, so a callback may add or remove callbacks while an event is
     * dispatched; a callback removed mid-dispatch still receives that event.
     */
    private final List<ActivityFragmentCallbacks> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Weak references keep the tracker from holding finished activities and fragments in memory,
     * so every getter may return null even while nothing cleared the field.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> rootActivity = new WeakReference<>(null);
    private WeakReference<Fragment> currentFragment = new WeakReference<>(null);

    public FragmentTracker() {
        // With no application available nothing is registered, and no activity or fragment event
        // ever reaches this tracker.
        Application application = AppContextHolder.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public Fragment getFragment() {
        return currentFragment.get();
    }

    @Override
    public Activity getActivity() {
        return currentActivity.get();
    }

    @Override
    public Activity getRootActivity() {
        return rootActivity.get();
    }

    @Override
    public void addCallback(ActivityFragmentCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(ActivityFragmentCallbacks callback) {
        callbacks.remove(callback);
    }

    // region activities

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The first activity created becomes the root, and any later task-root activity replaces
        // it. Example: A (task root) is created, then B (not a task root); the root stays A. When
        // A is destroyed the root is cleared and the next created activity takes it over.
        if (rootActivity.get() == null || activity.isTaskRoot()) {
            rootActivity = new WeakReference<>(activity);
        }
        // The true argument asks the fragment manager for child fragments' callbacks as well; each
        // activity creation registers its own new forwarder.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new FragmentCallbackForwarder(this), true);
        }
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Set on resume but not cleared on pause, so a paused activity stays current until another
        // resumes or it is destroyed.
        currentActivity = new WeakReference<>(activity);
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed instance is the one remembered, so destroying a
        // background activity leaves a newer current activity in place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        if (rootActivity.get() == activity) {
            rootActivity = new WeakReference<>(null);
        }
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }

    // endregion

    // region fragments, forwarded by FragmentCallbackForwarder

    void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentPreAttached(fm, fragment, context);
        }
    }

    void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentAttached(fm, fragment, context);
        }
    }

    void onFragmentPreCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentPreCreated(fm, fragment, savedInstanceState);
        }
    }

    void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentCreated(fm, fragment, savedInstanceState);
        }
    }

    void onFragmentActivityCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentActivityCreated(fm, fragment, savedInstanceState);
        }
    }

    void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState) {
        try {
            // A visibility listener goes on each fragment view's layout observer; if adding it
            // throws, the error is logged and the callbacks below still run.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new FragmentVisibilityListener(this, fragment, fm));
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, "");
        }
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentViewCreated(fm, fragment, view, savedInstanceState);
        }
    }

    void onFragmentStarted(FragmentManager fm, Fragment fragment) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentStarted(fm, fragment);
        }
    }

    void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        // Each callback receives both onFragmentResumed and onFragmentRegistered before the next
        // callback gets either.
        currentFragment = new WeakReference<>(fragment);
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentResumed(fm, fragment);
            callback.onFragmentRegistered(fm, fragment);
        }
    }

    /**
     * Pausing does not clear currentFragment; only detaching the remembered fragment does, so a
     * paused fragment may still be returned by getFragment.
     */
    void onFragmentPaused(FragmentManager fm, Fragment fragment) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentPaused(fm, fragment);
            callback.onFragmentUnregistered(fm, fragment);
        }
    }

    void onFragmentStopped(FragmentManager fm, Fragment fragment) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentStopped(fm, fragment);
        }
    }

    void onFragmentSaveInstanceState(FragmentManager fm, Fragment fragment, Bundle outState) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentSaveInstanceState(fm, fragment, outState);
        }
    }

    void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentViewDestroyed(fm, fragment);
        }
    }

    void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentDestroyed(fm, fragment);
        }
    }

    void onFragmentDetached(FragmentManager fm, Fragment fragment) {
        // Identity check, as for activities: detaching some other fragment keeps the current one.
        if (currentFragment.get() == fragment) {
            currentFragment = new WeakReference<>(null);
        }
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentDetached(fm, fragment);
        }
    }

    /** A hidden fragment came back into view. */
    void onFragmentShown(FragmentManager fm, Fragment fragment) {
        // A fragment shown again becomes current without a resume, and callbacks receive only
        // onFragmentRegistered, never onFragmentResumed.
        currentFragment = new WeakReference<>(fragment);
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentRegistered(fm, fragment);
        }
    }

    /** A fragment was hidden without being removed. */
    void onFragmentHidden(FragmentManager fm, Fragment fragment) {
        // Hiding leaves currentFragment untouched; callbacks receive only onFragmentUnregistered.
        for (ActivityFragmentCallbacks callback : callbacks) {
            callback.onFragmentUnregistered(fm, fragment);
        }
    }

    // endregion
}
