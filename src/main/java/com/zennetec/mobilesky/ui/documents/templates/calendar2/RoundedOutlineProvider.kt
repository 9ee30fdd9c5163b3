package com.zennetec.mobilesky.ui.documents.templates.calendar2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.util.DimensionUtils as DisplayUtils

/**
 * Outline that clips a view to rounded bottom corners.
 */
internal class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        view?.apply {
            val w = width
            val h = height
            // The 16dp value is used both as the upward shift of the top edge and as the corner
            // radius.
            val yOffset = DisplayUtils.dpToPx(16f, resources)
            // the top edge is moved up by the radius so only the bottom corners are rounded
            outline?.setRoundRect(0, 0 - yOffset, w, h, yOffset.toFloat())
            // Clipping is turned on here, so setting this provider is enough to clip the view.
            clipToOutline = true
        }
    }
}
