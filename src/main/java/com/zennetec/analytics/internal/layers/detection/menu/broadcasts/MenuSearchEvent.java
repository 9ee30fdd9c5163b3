package com.zennetec.analytics.internal.layers.detection.menu.broadcasts;

import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;

public final class MenuSearchEvent extends ScreenBroadcast {
    public MenuSearchEvent(String query) {
        super(ScreenChangeType.SEARCH, query, null, null, true);
    }
}
