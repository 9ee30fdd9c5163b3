/*
 * Toolbar click listener that drops clicks arriving too soon after the previous one.
 */
package com.zennetec.nowchat.utilities.toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar menu item click delegate with throttling mechanism based on [throttleIntervalMillis].
 */
class ThrottledOnMenuItemClick(
        private val throttleIntervalMillis: Long,
        private val onThrottledClick: Function1<MenuItem, Unit>
) : Toolbar.OnMenuItemClickListener {
    private var lastTimeClickedTimeStamp = 0L

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val prevCallTimeStamp = lastTimeClickedTimeStamp
        lastTimeClickedTimeStamp = System.currentTimeMillis()

        // The stamp is refreshed even for dropped clicks, so with 500 ms, clicks at 1000, 1300,
        // 1700 and 2300 run, drop, drop, run; dropped clicks return false.
        return if ((System.currentTimeMillis() - prevCallTimeStamp) < throttleIntervalMillis) {
            false
        } else {
            onThrottledClick(item)
            true
        }
    }
}
