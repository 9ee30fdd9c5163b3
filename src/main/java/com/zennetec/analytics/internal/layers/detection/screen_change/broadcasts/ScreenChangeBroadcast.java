/*
 * Screen-change event built from a ScreenSignature: the signature becomes the screen name, the
 * type is SCREEN_CHANGE, no Activity or Fragment is attached, and the event is marked active.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts;

import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenSignature;

public final class ScreenChangeBroadcast extends ScreenBroadcast {

    private ScreenSignature config;

    public ScreenChangeBroadcast(ScreenSignature config) {
        super(ScreenChangeType.SCREEN_CHANGE, config.getSignature(), null, null, true);

        this.config = config;
    }

    public ScreenSignature getConfig() {
        return config;
    }
}
