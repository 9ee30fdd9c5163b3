/*
 * Supplies the application's DisplayManager as a zero-argument function, so the object itself can
 * be passed wherever a factory is expected.
 */
package com.zennetec.analytics.internal.utils

import com.zennetec.analytics.constants.ConstantStrings
import android.hardware.display.DisplayManager

internal object DisplayManagerProvider : () -> DisplayManager {
    override fun invoke(): DisplayManager {
        // The cast throws if the service lookup returns null or a different type.
        return AppContextHolder.getApplication().getSystemService(ConstantStrings.decodeString("")) as DisplayManager
    }
}
