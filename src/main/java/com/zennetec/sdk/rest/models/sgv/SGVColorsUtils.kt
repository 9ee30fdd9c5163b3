/*
 * Holds fixed hex color strings for default and disabled text and backgrounds.
 */
package com.zennetec.sdk.rest.models.sgv

class SGVColorsUtils {
    companion object {
        const val TEXTVIEW_DEFAULT_TEXT_COLOR = "#181A1F"
        const val DISABLED_TEXT_COLOR = "#d1d6d8"
        const val DISABLED_BACKGROUND_COLOR = "#f1f1f1"
    }
}
