/*
 * An Event2 with no fields; subscribers can tell it apart only by its class.
 */
package com.zennetec.analytics.valk.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class ResetBroadcast extends Event2 {
    public ResetBroadcast() {

    }
}
