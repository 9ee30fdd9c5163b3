package com.zennetec.analytics.internal.layers.detection.action

import com.zennetec.analytics.constants.ConstantStrings
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType2
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags
import com.zennetec.analytics.internal.utils.AnalyticsLogger

internal class ActionHandler(
    private val layer: ActionLayer,
    host: WindowCallbackHost,
) : WindowCallbackDelegate(host) {

    override fun onTitleChanged(title: String) {
        AnalyticsLogger.debugFormat("", ConstantStrings.decodeString("") + title)
        if (!ConfigFlags.IS_CONFIGURED.value) {
            return
        }
        layer.unsubscribe(ActionBroadcast(ActionType2.TITLE_CHANGED, title))
    }
}
