package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class ActivityFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, Startable {
    private FragmentHost host;

    protected ActivityFragmentCallbacks(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void start() {
        this.host.addCallback(this);
    }

    @Override
    public void stop() {
        this.host.removeCallback(this);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle event) {

    }

    @Override
    public void onActivityCreated(Activity entry, Bundle event) {

    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPreStarted(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPostStarted(Activity activity) {

    }

    @Override
    public void onActivityPreResumed(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPostResumed(Activity activity) {

    }

    @Override
    public void onActivityPrePaused(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityPostPaused(Activity activity) {

    }

    @Override
    public void onActivityPreStopped(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPostStopped(Activity activity) {

    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity event, Bundle outState) {

    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity entry) {

    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {

    }

    public void onFragmentRegistered(FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onFragmentUnregistered(FragmentManager fragmentManager, Fragment fragment) {
    }
}
