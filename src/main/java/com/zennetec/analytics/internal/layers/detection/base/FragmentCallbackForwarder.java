package com.zennetec.analytics.internal.layers.detection.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

final class FragmentCallbackForwarder extends FragmentManager.FragmentLifecycleCallbacks {
    final FragmentTracker owner;


    FragmentCallbackForwarder(FragmentTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onFragmentPreAttached(FragmentManager event, Fragment fragment, Context context) {
        owner.onFragmentPreAttached(event, fragment, context);
    }

    @Override
    public void onFragmentAttached(FragmentManager event, Fragment fragment, Context context) {
        owner.onFragmentAttached(event, fragment, context);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager event, Fragment fragment, Bundle savedInstanceState) {
        owner.onFragmentPreCreated(event, fragment, savedInstanceState);
    }

    @Override
    public void onFragmentCreated(FragmentManager event, Fragment fragment, Bundle savedInstanceState) {
        owner.onFragmentCreated(event, fragment, savedInstanceState);
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager event, Fragment fragment, Bundle savedInstanceState) {
        owner.onFragmentActivityCreated(event, fragment, savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager event, Fragment fragment, View v, Bundle savedInstanceState) {
        owner.onFragmentViewCreated(event, fragment, v, savedInstanceState);
    }

    @Override
    public void onFragmentResumed(FragmentManager event, Fragment fragment) {
        owner.onFragmentResumed(event, fragment);
    }

    @Override
    public void onFragmentPaused(FragmentManager event, Fragment fragment) {
        owner.onFragmentPaused(event, fragment);
    }

    @Override
    public void onFragmentStopped(FragmentManager event, Fragment fragment) {
        owner.onFragmentStopped(event, fragment);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager event, Fragment fragment) {
        owner.onFragmentViewDestroyed(event, fragment);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager event, Fragment fragment) {
        owner.onFragmentDestroyed(event, fragment);
    }

    @Override
    public void onFragmentDetached(FragmentManager event, Fragment fragment) {
        owner.onFragmentDetached(event, fragment);
    }

    @Override
    public void onFragmentStarted(FragmentManager event, Fragment fragment) {
        owner.onFragmentStarted(event, fragment);
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager event, Fragment fragment, Bundle outState) {
        owner.onFragmentSaveInstanceState(event, fragment, outState);
    }

}
