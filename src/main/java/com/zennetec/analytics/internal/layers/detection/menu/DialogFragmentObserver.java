package com.zennetec.analytics.internal.layers.detection.menu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;

final class DialogFragmentObserver extends ActivityFragmentCallbacks {
    final MenuLayer owner;

    DialogFragmentObserver(MenuLayer menuLayer, FragmentHost host) {
        super(host);
        this.owner = menuLayer;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        if (f instanceof DialogFragment) {
            String searchQuery = (String) this.owner.recentSearches.getValue();
            if (searchQuery != null && ConfigFlags.IS_SYNCED.getValue().booleanValue()) {
                this.owner.emitMenuSearch(searchQuery);
            }
        }
    }
}
