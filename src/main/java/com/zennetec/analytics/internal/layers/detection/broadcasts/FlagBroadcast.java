/*
 * Annotated event carrying a single enabled flag that is fixed at construction; toString joins the
 * class name, a separator label and the flag value.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class FlagBroadcast extends Event2 {
    /**
     * Public static stickiness setting for this event type, set to the library's default value.
     */
    public static final Stickiness STICKINESS = Stickiness.DEFAULT;

    private boolean enabled;

    public FlagBroadcast(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return FlagBroadcast.class.getSimpleName() + DisplayRectSnapshot.decode("") + enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
