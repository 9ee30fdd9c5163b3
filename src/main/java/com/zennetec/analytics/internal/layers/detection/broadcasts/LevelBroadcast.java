/*
 * Action event built from an integer level: the level picks the action type and label passed to
 * ActionBroadcast, and the accessors class it as active (1 or more) or full (exactly 2).
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType2;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;
import com.zennetec.analytics.valk.AuthTokenRegistry;

@Subscribe
public final class LevelBroadcast extends ActionBroadcast {
    public static final Stickiness STICKINESS = Stickiness.DEFAULT;

    private int level;

    public LevelBroadcast(int level) {
        // Any non-zero level maps to ACTIVATED and 0 maps to DEACTIVATED; level 2 selects one
        // label and every other level the other, so level 1 gives ACTIVATED with the second label.
        super(
                level != 0 ? ActionType2.ACTIVATED : ActionType2.DEACTIVATED,
                level == 2 ? AuthTokenRegistry.decodeString("")
                        : ConstantStrings.decodeString("")
        );
        this.level = level;
    }

    public boolean isActive() {
        return level >= 1;
    }

    public boolean isFull() {
        return level == 2;
    }
}
