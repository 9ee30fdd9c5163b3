/*
 * Installs a throttled menu-click listener on a toolbar, or clears the listener when no callback
 * is given.
 */
package com.zennetec.nowchat.utilities

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.zennetec.nowchat.utilities.toolbar.ThrottledOnMenuItemClick
import java.util.concurrent.TimeUnit

public fun Toolbar.setThrottledMenuItemClick(
    throttleIntervalMillis: Long = TimeUnit.SECONDS.toMillis(1),
    onThrottledClick: ((MenuItem) -> Unit)? = null
) {

    // A null callback gives a null listener, which removes any earlier one; the interval defaults
    // to 1000 ms.
    val listener: Toolbar.OnMenuItemClickListener? = when {
        onThrottledClick != null -> ThrottledOnMenuItemClick(
            throttleIntervalMillis,
            onThrottledClick
        )

        else -> null
    }
    setOnMenuItemClickListener(listener)
}
