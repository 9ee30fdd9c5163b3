/*
 * Carries one SDK lifecycle change: the SdkState context, the LifecycleState, an optional tracking
 * level and an enabled flag. Reading snapshot returns the lifecycle state's config each time it is
 * accessed. The class is marked @Subscribe, and its companion fixes its stickiness at STICKY.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts

import com.zennetec.analytics.constants.ConstantStrings
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkState
import com.zennetec.analytics.internal.utils.broadcasts.Event2
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe

/**
 * Event indicating that the SDK lifecycle has changed.
 */
@Subscribe
internal class LifecycleBroadcast(
    val context: SdkState,

    /*
     * Represents the current state of the sdk.
     */
    val sdk: LifecycleState,
    val trackingLevel: SNAnalyticsTrackingLevel? = null,
    val isEnabled: Boolean,
) : Event2() {
    /**
     * The current SDK configuration state.
     *
     * This property returns the [config][sdk.config] from the current [sdk] state (could be `null`)
     */
    val snapshot: SdkConfig? get() = sdk?.config

    /**
     * Alternates decoded labels from TouchGestureHub and ConstantStrings with the four field
     * values and closes with ')'. A missing trackingLevel is appended as "null".
     */
    override fun toString(): String =
        buildString {
            append(com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub.decodeString(""))
            append(context)
            append(ConstantStrings.decodeString(""))
            append(sdk)
            append(com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub.decodeString(""))
            append(trackingLevel)
            append(ConstantStrings.decodeString(""))
            append(isEnabled)
            append(')')
        }

    companion object {
        @JvmStatic
        val stickiness: Stickiness = Stickiness.STICKY
    }
}
