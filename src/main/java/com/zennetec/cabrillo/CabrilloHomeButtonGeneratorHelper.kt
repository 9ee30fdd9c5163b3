/*
 * Supplies the two home-indicator drawables: a default back arrow with the back accessibility
 * string, and a text drawable built from a title and colour.
 */
package com.zennetec.cabrillo

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import feedback.InputActionAttachmentViewHolderBinder
import javax.inject.Inject

class CabrilloHomeButtonGeneratorHelper @Inject constructor(private val context: Context,
                                                            private val resources: Resources) {
    fun generateDefaultDrawable(): Pair<Drawable?, String?> {
        return Pair(ContextCompat.getDrawable(context, R.drawable.cabrillo_ic_back_white),
                context.getString(R.string.cabrillo_icon_back_accessibility))
    }

    /**
     * The text size is the cabrillo_text_size_14_default dimension, read in pixels through
     * getDimension.
     */
    fun generateTextDrawable(title: String?, color: Int): Drawable {
        return InputActionAttachmentViewHolderBinder(title, color,
                resources.getDimension(R.dimen.cabrillo_text_size_14_default))
    }
}
