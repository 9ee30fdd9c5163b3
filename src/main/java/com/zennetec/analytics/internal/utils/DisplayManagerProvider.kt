package com.zennetec.analytics.internal.utils

import android.hardware.display.DisplayManager
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub

internal object DisplayManagerProvider : () -> DisplayManager {
    override fun invoke(): DisplayManager {
        return AppContextHolder.getApplication().getSystemService(TouchGestureHub.decode("")) as DisplayManager
    }
}
