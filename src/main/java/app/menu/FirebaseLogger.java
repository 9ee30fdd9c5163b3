package app.menu;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;

/**
 * Drives one toolbar menu item (the filter button): its icon, visibility, click, tooltip and the
 * descriptions accessibility services read.
 */
public class FirebaseLogger {
    private final MenuItem menuItem;

    public FirebaseLogger(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    /** A tap on the item goes to the listener with the item's action view (null when it has none). */
    public void setOnClickListener(View.OnClickListener listener) {
        menuItem.setOnMenuItemClickListener(item -> {
            listener.onClick(item.getActionView());
            return true;
        });
    }

    public void setIcon(Drawable icon) {
        menuItem.setIcon(icon);
    }

    public void setVisible(boolean visible) {
        menuItem.setVisible(visible);
    }

    public void setContentDescription(CharSequence description) {
        MenuItemCompat.setContentDescription(menuItem, description);
    }

    public void setTooltipText(CharSequence tooltip) {
        MenuItemCompat.setTooltipText(menuItem, tooltip);
    }

    /** The state (active / inactive) is announced with the item's action view, when it has one. */
    public void setStateText(CharSequence state) {
        View actionView = menuItem.getActionView();
        if (actionView != null) {
            ViewCompat.setStateDescription(actionView, state);
        }
    }
}
