/*
 * Carries a detected screen's name along with weak references to its Activity and Fragment, so
 * holding this object does not keep either one alive.
 */
package com.zennetec.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class SNAnalyticsScreenDetectedInfo {

    private String screenName;
    private WeakReference<Activity> activity;
    private WeakReference<Fragment> fragment;

    public SNAnalyticsScreenDetectedInfo(String screenName, Fragment fragment, Activity activity) {
        this.screenName = screenName;
        // A null argument leaves the field null, so the WeakRef getters can return null themselves
        // and not just a cleared reference.
        if (fragment != null) {
            this.fragment = new WeakReference<>(fragment);
        }
        if (activity != null) {
            this.activity = new WeakReference<>(activity);
        }
    }

    public Activity getActivity() {
        // Gives null both when no Activity was passed and when it has since been garbage
        // collected.
        return activity == null ? null : activity.get();
    }

    //Convenient way to get weak reference
    public WeakReference<Activity> getActivityWeakRef() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment == null ? null : fragment.get();
    }

    //Convenient way to get weak reference
    public WeakReference<Fragment> getFragmentWeakRef() {
        return fragment;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * The name is mutable, so a receiver can replace the detected screen name.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
