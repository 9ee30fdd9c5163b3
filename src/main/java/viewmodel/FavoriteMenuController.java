package viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.LiveData;

import app.injection.ui.DebugPreferences;
import app.model.ThemeColors;
import app.res.IdResources;

/**
 * The favorite button of a screen's toolbar: adds the item to the menu, shows it filled or empty
 * in the screen header's text color, and shows, enables or removes it. A tap goes to the listener
 * given at attach time.
 */
public class FavoriteMenuController {
    private final DebugPreferences debugPreferences;
    private Menu menu;
    private MenuItem favoriteItem;

    public FavoriteMenuController(DebugPreferences debugPreferences) {
        this.debugPreferences = debugPreferences;
    }

    public void attach(Menu menu, MenuItem.OnMenuItemClickListener listener, LiveData<ThemeColors> themeColors, Context context) {
        attach(menu, listener, themeColors, context, Menu.NONE);
    }

    /** Adds the item (hidden until the screen makes it visible) in the given order, as an empty star. */
    public void attach(Menu menu, MenuItem.OnMenuItemClickListener listener, LiveData<ThemeColors> themeColors, Context context, int order) {
        this.menu = menu;
        favoriteItem = menu.add(Menu.NONE, IdResources.action_favorite, order, context.getString(com.zennetec.mobilesky.R.string.add_new_favorite));
        favoriteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        favoriteItem.setOnMenuItemClickListener(listener);
        favoriteItem.setVisible(false);
        if (debugPreferences != null && debugPreferences.isAccessibilityLabelsEnabled()) {
            // UI test automation finds the button by its resource name.
            MenuItemCompat.setContentDescription(favoriteItem, context.getResources().getResourceEntryName(IdResources.action_favorite));
        }
        updateFavoriteIcon(false, context, themeColors, false);
    }

    /** Filled star for a favorite, empty otherwise; greyed out while offline. */
    public void updateFavoriteIcon(boolean isFavorite, Context context, LiveData<ThemeColors> themeColors, boolean isOffline) {
        if (favoriteItem == null) {
            return;
        }
        Drawable icon = ContextCompat.getDrawable(context, isFavorite
                ? com.zennetec.mobilesky.R.drawable.ic_favorite_filled
                : com.zennetec.mobilesky.R.drawable.ic_favorite_outline);
        ThemeColors colors = themeColors.getValue();
        if (icon != null && colors != null) {
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(icon, isOffline ? colors.getDisabledColor() : colors.getScreenHeaderTextColor());
        }
        favoriteItem.setIcon(icon);
        favoriteItem.setTitle(context.getString(isFavorite ? com.zennetec.mobilesky.R.string.favorite_action_remove : com.zennetec.mobilesky.R.string.add_new_favorite));
    }

    public void setFavoriteMenuVisible(boolean isVisible) {
        if (favoriteItem != null) {
            favoriteItem.setVisible(isVisible);
        }
    }

    public void setFavoriteMenuEnabled(boolean isEnabled) {
        if (favoriteItem != null) {
            favoriteItem.setEnabled(isEnabled);
        }
    }

    /** Takes the item off the menu; the controller is not used afterwards. */
    public void removeFavoriteMenu() {
        if (menu != null) {
            menu.removeItem(IdResources.action_favorite);
        }
        menu = null;
        favoriteItem = null;
    }
}
