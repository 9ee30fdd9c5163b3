package com.zennetec.analytics.internal.layers.detection.menu.broadcasts;

import android.view.MenuItem;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class MenuItemEvent extends Event2 {
    public final MenuItem menuItem;
    public final String query;

    public MenuItemEvent(String query) {
        this.query = query;
        this.menuItem = null;
    }

    public MenuItemEvent(MenuItem menuItem) {
        this.menuItem = menuItem;
        this.query = null;
    }
}
