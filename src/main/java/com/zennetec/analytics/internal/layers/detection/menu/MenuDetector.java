package com.zennetec.analytics.internal.layers.detection.menu;

import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ThrowingConsumer;

public final class MenuDetector extends DetectionLayer {
    public static final String SEARCH = "Search";
    protected static final String TAG = "MenuDetector";
    private ThrowingConsumer<TouchSequence, Exception> menuListener;
    private WindowCallbackDelegate menuEventListener;
    private final WindowCallbackHost host;

    public MenuDetector(EventBus eventBus, WindowCallbackHost host) {
        super(eventBus);
        this.host = host;
    }

    @Override
    public Startable[] createChildren() {
        this.menuEventListener = new MenuEventDetector(this, this.host);
        return new Startable[]{this.menuEventListener};
    }
}
