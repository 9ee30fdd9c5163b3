package com.zennetec.mobilesky.ui.homepage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Custom LinearLayoutManager that disables horizontal scrolling for the legend chart recycler view
 */
class LegendLayoutManager internal constructor(context: Context?) : LinearLayoutManager(context) {
    /**
     * Vertical scrolling is left to LinearLayoutManager; only the horizontal direction is turned
     * off.
     */
    override fun canScrollHorizontally(): Boolean {
        // Disable horizontal scrolling
        return false
    }
}
