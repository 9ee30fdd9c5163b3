/*
 * Detection layer that hooks the window's key dispatch through a WindowCallbackDelegate child and
 * turns released back, menu and search keys into CLICK ActionBroadcasts, each named after its key.
 */
package com.zennetec.analytics.internal.layers.detection.action;

import android.view.KeyEvent;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType2;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Reports the presses of the hardware navigation keys (back, menu, search) as click actions.
 */
public final class ActionTracker extends DetectionLayer {

    private final WindowCallbackHost windowHost;

    public ActionTracker(WindowCallbackHost windowHost, EventBus bus) {
        super(bus);
        this.windowHost = windowHost;
    }

    @Override
    public Startable[] createChildren() {
        // Only dispatchKeyEvent is overridden here, so this layer reacts to key events alone.
        return new Startable[]{
                new WindowCallbackDelegate(windowHost) {
                    @Override
                    public void dispatchKeyEvent(KeyEvent keyEvent) {
                        onKey(keyEvent);
                    }
                }
        };
    }

    private void onKey(KeyEvent keyEvent) {
        // Only a finished press that was not canceled is counted, so each press gives at most one
        // action; the down event and presses canceled by the system are skipped.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyEvent.isCanceled()) {
            return;
        }
        String target = keyName(keyEvent.getKeyCode());
        // Keys other than the three named ones map to null and produce no broadcast.
        if (target != null) {
            unsubscribe(new ActionBroadcast(ActionType2.CLICK, target));
        }
    }

    /**
     * Returns the label used as the action's target: KEYCODE_BACK gives "Back".
     */
    static String keyName(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return "Back";
            case KeyEvent.KEYCODE_MENU:
                return "Menu";
            case KeyEvent.KEYCODE_SEARCH:
                return "Search";
            default:
                return null;
        }
    }
}
