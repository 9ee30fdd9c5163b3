package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.network.configs.ConfigState;
import com.zennetec.analytics.internal.utils.observables.Observable2;

final class ScreenChangeFragmentObserver extends ActivityFragmentCallbacks {
    final ScreenChangeDetector detector;

    ScreenChangeFragmentObserver(ScreenChangeDetector screenChangeDetector, FragmentHost host) {
        super(host);
        this.detector = screenChangeDetector;
    }

    @Override
    public void onFragmentRegistered(FragmentManager manager, Fragment f) {
        this.detector.lastFragment = null;
    }

    @Override
    public void onFragmentUnregistered(FragmentManager manager, Fragment f) {
        Observable2<ConfigState> currentState = ConfigFlags.CURRENT_STATE;
        if (currentState.getValue() == ConfigState.STARTED || currentState.getValue() == ConfigState.RESUMED) {
            this.detector.onFragmentVisible(f);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.detector.notifyScreenChange(activity, null);
    }

    @Override
    public void onFragmentPaused(FragmentManager manager, Fragment f) {
        super.onFragmentPaused(manager, f);
        this.detector.lastFragment = null;
    }

    @Override
    public void onFragmentResumed(FragmentManager manager, Fragment f) {
        if (ConfigFlags.CURRENT_STATE.getValue() == ConfigState.FOREGROUND) {
            this.detector.onFragmentVisible(f);
        }
    }
}
