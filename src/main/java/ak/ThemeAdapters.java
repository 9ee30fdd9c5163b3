package ak;

import android.view.View;

import androidx.databinding.BindingAdapter;

import app.model.ThemeColors;

/**
 * Theme adapters of the map screen's bindings (MapScreenBinding3).
 */
public final class ThemeAdapters {
    private ThemeAdapters() {
    }

    /** Paints a header with the theme's header background; without colors it is left as it is. */
    @BindingAdapter("theme")
    public static void applyTheme(View header, ThemeColors themeColors) {
        if (themeColors != null) {
            header.setBackgroundColor(themeColors.getHeaderBackgroundColor());
        }
    }
}
