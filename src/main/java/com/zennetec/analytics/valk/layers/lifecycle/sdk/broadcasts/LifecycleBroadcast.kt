/*
 * Event carrying a lifecycle source, its SDK session, an optional tracking level and an enabled
 * flag; it is marked with @Subscribe and declares STICKY stickiness in its companion.
 */
package com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts

import com.zennetec.analytics.constants.ConstantStrings
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.internal.utils.broadcasts.Event2
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe
import com.zennetec.analytics.internal.utils.observables.decode
import com.zennetec.analytics.valk.layers.lifecycle.sdk.LifecycleSource
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession

/**
 * enabled follows a defaulted parameter and has no default, so a caller that omits trackingLevel
 * must pass enabled by name.
 */
@Subscribe
class LifecycleBroadcast(
    val source: LifecycleSource,
    val state: SdkSession,
    val trackingLevel: SNAnalyticsTrackingLevel? = null,
    val enabled: Boolean
) : Event2() {
    /**
     * Has no backing field, so each read returns whatever the session's authState is at call time.
     */
    val stateInfo: SdkAuthTokenHolder?
        get() = state?.authState

    /**
     * Builds prefix, source, separator, state, a middle piece, trackingLevel, separator, enabled
     * and a closing parenthesis in that order; a null trackingLevel prints as "null".
     */
    override fun toString(): String {
        return StringBuilder()
            .insert(0, decode(""))
            .append(source).append(ConstantStrings.decodeString("")).append(state)
            .append(decode(""))
            .append(trackingLevel).append(ConstantStrings.decodeString("")).append(enabled).append(')').toString()
    }

    companion object {
        @JvmStatic
        val STICKINESS: Stickiness = Stickiness.STICKY
    }
}
