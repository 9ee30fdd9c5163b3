package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuSearchEvent;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.expirable.ExpiringValue;

public final class MenuLayer extends DetectionLayer {
    private static final long EXPIRY_MILLIS = 200;
    private final WindowCallbackHost eventSource;
    private final FragmentHost lifecycle;
    ExpiringValue<String> recentSearches = new ExpiringValue<>(EXPIRY_MILLIS);

    public MenuLayer(EventBus eventBus, WindowCallbackHost eventSource, FragmentHost lifecycle) {
        super(eventBus);
        this.eventSource = eventSource;
        this.lifecycle = lifecycle;
    }

    @Override
    public Startable[] createChildren() {
        return new Startable[]{new MenuItemDetector(this, this.eventSource), new DialogFragmentObserver(this, this.lifecycle)};
    }

    protected void emitMenuSearch(String str) {
        if (str != null) {
            unsubscribe(new MenuSearchEvent(str));
        }
    }
}
