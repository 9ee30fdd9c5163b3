package com.zennetec.analytics.internal.layers.detection.menu;

import android.view.MenuItem;

import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;

final class MenuItemDetector extends WindowCallbackDelegate {
    final MenuLayer owner;

    MenuItemDetector(MenuLayer menuLayer, WindowCallbackHost host) {
        super(host);
        this.owner = menuLayer;
    }

    @Override
    public void onMenuItemSelected(int featureId, MenuItem item) {
        super.onMenuItemSelected(featureId, item);
        CharSequence title = item.getTitle();
        this.owner.recentSearches.setValue(title == null ? "" : title.toString());
    }
}
