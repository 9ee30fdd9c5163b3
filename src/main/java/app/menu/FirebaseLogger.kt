package app.menu

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuItemCompat

/**
 * Drives a toolbar menu item that shows a state (the list screens' filter item): its icon, the
 * short state text, what accessibility reads and the tooltip, and the click handler.
 */
class FirebaseLogger(private val menuItem: MenuItem) {

    /** Taps on the item reach [listener] with the item's action view (null when it has none). */
    fun setOnClickListener(listener: View.OnClickListener) {
        menuItem.setOnMenuItemClickListener {
            listener.onClick(menuItem.actionView)
            true
        }
    }

    fun setIcon(icon: Drawable?) {
        menuItem.icon = icon
    }

    /** The short text that names the item's current state. */
    fun setStateText(stateText: CharSequence?) {
        menuItem.titleCondensed = stateText
    }

    fun setContentDescription(contentDescription: CharSequence?) {
        MenuItemCompat.setContentDescription(menuItem, contentDescription)
    }

    fun setTooltipText(tooltipText: CharSequence?) {
        MenuItemCompat.setTooltipText(menuItem, tooltipText)
    }
}
