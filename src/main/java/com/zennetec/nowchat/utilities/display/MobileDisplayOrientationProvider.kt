/*
 * Turns Android Configuration orientation codes into DisplayOrientation values; both public
 * methods go through one private mapping, one reading the injected Configuration and the other
 * taking any code.
 */
package com.zennetec.nowchat.utilities.display

import android.content.res.Configuration
import javax.inject.Inject

/**
 * Mobile-specific implementation of [DisplayOrientationProvider].
 */
class MobileDisplayOrientationProvider @Inject constructor(
    private val applicationConfiguration: Configuration
) : DisplayOrientationProvider {
    override fun currentDisplayOrientation(): DisplayOrientation =
        calculateOrientation(applicationConfiguration.orientation)

    override fun findDisplayOrientationFromValue(orientationCode: Int):  DisplayOrientation =
        calculateOrientation(orientationCode)

    /**
     * Only ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT give a concrete state; any other code,
     * such as ORIENTATION_UNDEFINED, gives Undefined.
     */
    private fun calculateOrientation(orientationCode: Int): DisplayOrientation =
        when (orientationCode) {
            Configuration.ORIENTATION_LANDSCAPE -> DisplayOrientation.Landscape
            Configuration.ORIENTATION_PORTRAIT -> DisplayOrientation.Portrait
            else -> DisplayOrientation.Undefined
        }
}
