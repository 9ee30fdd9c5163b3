/*
 * Event2 carrying an SdkSession and a counter that starts at 0. Handlers given the same instance
 * can each call increment, so getCount reflects every increment made on this instance.
 */
package com.zennetec.analytics.valk.layers.network.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;

public final class SdkCountBroadcast extends Event2 {
    private int count;
    private SdkSession sdkUser;

    public SdkCountBroadcast(SdkSession sdkUser) {
        this.sdkUser = sdkUser;
    }

    public SdkSession getSdkUser() {
        return sdkUser;
    }

    public void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return ConstantStrings.decodeString("");
    }
}
