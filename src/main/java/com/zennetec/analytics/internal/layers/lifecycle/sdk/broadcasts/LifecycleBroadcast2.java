/*
 * Wraps a LifecycleState in a subscribable broadcast event whose stickiness is declared as STICKY
 * through a static constant. The constructor stores the state in a final field, which getLifecycle
 * returns and toString appends to a prefix taken from ConstantStrings.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class LifecycleBroadcast2 extends Event2 {
    public final static Stickiness STICKINESS = Stickiness.STICKY;

    public LifecycleState getLifecycle() {
        return lifecycle;
    }

    private final LifecycleState lifecycle;


    public LifecycleBroadcast2(LifecycleState lifecycle2) {
        this.lifecycle = lifecycle2;
    }


    @Override
    public String toString() {
        return ConstantStrings.decodeString("") + lifecycle;
    }
}
