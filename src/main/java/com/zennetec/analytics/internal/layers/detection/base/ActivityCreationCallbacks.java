package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.os.Bundle;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;

final class ActivityCreationCallbacks extends ActivityFragmentCallbacks {
    final WindowEventDispatcher owner;


    ActivityCreationCallbacks(WindowEventDispatcher owner, FragmentHost host) {
        super(host);
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity entry, Bundle event) {
        super.onActivityCreated(entry, event);

        if (!ConfigFlags.IS_ACTIVE.getValue())
            AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""));
        else {
            this.owner.hookActivity(entry);
            this.owner.hookWindowManager(entry);
        }
    }

}
