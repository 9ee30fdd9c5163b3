/*
 * Activity lifecycle callback that lets its base class handle each created activity, then calls
 * the inherited stop() whenever Clock.isReady() is true.
 */
package com.zennetec.analytics.legacy;

import android.app.Activity;
import android.os.Bundle;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.utils.Clock;

final class ActivityLifecycleTracker extends ActivityFragmentCallbacks {

    ActivityLifecycleTracker(FragmentHost fragmentHost) {
        super(fragmentHost);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The base handling runs first, so the activity being created is still processed even when
        // stop follows.
        super.onActivityCreated(activity, savedInstanceState);
        if (Clock.isReady()) {
            stop();
        }
    }
}
