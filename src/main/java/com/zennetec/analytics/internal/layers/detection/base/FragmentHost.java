package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface FragmentHost {
    Fragment getFragment();

    Activity getActivity();

    void removeCallback(ActivityFragmentCallbacks filteringCallbacks);

    void addCallback(ActivityFragmentCallbacks filteringCallbacks);

    Activity getRootActivity();
}
