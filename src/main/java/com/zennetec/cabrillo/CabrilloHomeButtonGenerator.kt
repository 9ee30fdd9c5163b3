/*
 * Chooses the home indicator for a button. It starts from the helper's default back drawable. That
 * default is kept if the button is null, or if its title or image name starts with "back"
 * (case-insensitive). Otherwise an image name is looked up through CabrilloButtonIcons, which is
 * preferred over the title. A title alone becomes an uppercased text drawable. Whatever is chosen
 * is tinted with the given colour.
 */
package com.zennetec.cabrillo

import android.graphics.drawable.Drawable
import androidx.core.util.Pair
import java.util.Locale
import javax.inject.Inject

class CabrilloHomeButtonGenerator @Inject constructor(private val cabrilloButtonIcons: CabrilloButtonIcons,
                                                      private val cabrilloHomeButtonGeneratorHelper: CabrilloHomeButtonGeneratorHelper) {

    fun generateHomeOverrideDrawable(cabrilloButton: CabrilloButton?, color: Int): Pair<out Drawable?, String?> {
        val hasIcon = (cabrilloButton?.imageName?.isNotEmpty() == true)
        val hasTitle = (cabrilloButton?.title?.isNotEmpty() == true)
        val notTitleBack = (cabrilloButton?.title?.startsWith("back", true) == true)
        val notIconBack = (cabrilloButton?.imageName?.startsWith("back", true) == true)

        var drawableAndContentDescription: Pair<out Drawable?, String?> = cabrilloHomeButtonGeneratorHelper.generateDefaultDrawable()
        when {
            // Entered only when neither the title nor the image name starts with "back". For
            // example, title "Back to list" keeps the default, while image "close" goes to the
            // icon lookup.
            !notTitleBack && !notIconBack -> {
                if (hasIcon) {
                    val lookupDrawableAndContentDescription = cabrilloButtonIcons.get(cabrilloButton?.imageName, cabrilloButton?.textColor)
                    drawableAndContentDescription = lookupDrawableAndContentDescription ?: drawableAndContentDescription
                } else if (hasTitle) {
                    // The content description keeps the title's original case, while the drawable
                    // shows it uppercased.
                    val title = cabrilloButton?.title ?: ""
                    val titleDrawable = cabrilloHomeButtonGeneratorHelper.generateTextDrawable(cabrilloButton?.title?.uppercase(Locale.getDefault()), color)
                    val titleContentDescription = title

                    drawableAndContentDescription = Pair(titleDrawable, titleContentDescription)
                }
            }
        }

        drawableAndContentDescription?.run {
            this.first?.run {
                this.setTint(color)
            }
        }

        return drawableAndContentDescription
    }
}
