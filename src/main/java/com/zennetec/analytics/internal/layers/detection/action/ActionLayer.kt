package com.zennetec.analytics.internal.layers.detection.action

import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer
import com.zennetec.analytics.internal.layers.detection.base.Startable
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost
import com.zennetec.analytics.internal.utils.broadcasts.EventBus

internal class ActionLayer(
    eventBus: EventBus,
    private val host: WindowCallbackHost,
) : DetectionLayer(eventBus) {

    override fun createChildren(): Array<Startable> {
        return arrayOf(
            ActionHandler(this, host),
        )
    }
}
