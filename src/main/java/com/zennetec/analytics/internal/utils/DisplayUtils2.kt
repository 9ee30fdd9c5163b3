/*
 * Resolves which Display to use: the one bound to a context when there is one, otherwise the
 * default display from a lazily created DisplayManager.
 */
package com.zennetec.analytics.internal.utils

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display

internal object DisplayUtils2 {
    @JvmStatic
    fun isSdkAtLeast(version: Int) = Build.VERSION.SDK_INT >= version

    @JvmStatic
    fun getDefaultDisplay() = getDisplayFor(AppContextHolder.getContext())

    @JvmStatic
    fun getDisplayFor(context: Context?): Display {
        // A null context, or one whose display is null, falls back to Display.DEFAULT_DISPLAY.
        return if (context != null && context.display != null) {
            context.display!!
        } else {
            getDisplayManager().getDisplay(Display.DEFAULT_DISPLAY)
        }
    }

    // Lazily instantiate the DisplayManager
    private val lazyDisplayManager by lazy(DisplayManagerProvider)

    /**
     * The first call runs DisplayManagerProvider once and later calls reuse that instance; the
     * default lazy mode synchronizes that first call across threads.
     */
    fun getDisplayManager(): DisplayManager = lazyDisplayManager
}
