/*
 * Markwon plugin that sets bullet width by passing a tenth of textSizeInPx, such as 4 for 40, to
 * DimensionConverter.dpToPx.
 */
package com.zennetec.nowchat.utilities

import android.content.res.Resources
import ui.utils.DimensionConverter
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

internal class BulletPointSizePlugin (private val textSizeInPx: Float, private val resources: Resources) :
    AbstractMarkwonPlugin() {

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.bulletWidth(DimensionConverter.dpToPx(resources, textSizeInPx / 10))
    }
}
