/*
 * A payload-free Event2 whose toString returns a fixed decoded string.
 */
package com.zennetec.analytics.valk.layers.network.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class NetworkBroadcast extends Event2 {
    @Override
    public String toString() {
        return ConstantStrings.decodeString("");
    }
}
