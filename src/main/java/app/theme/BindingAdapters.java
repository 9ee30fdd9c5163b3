package app.theme;

import android.view.View;

import androidx.databinding.BindingAdapter;

import app.model.ThemeColors;

/**
 * Theme adapters of the status button layout (ButtonStatusBinding).
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Paints the view with the theme's background colour; without colours it is left as it is. */
    @BindingAdapter("themeBackground")
    public static void applyThemeBackground(View view, ThemeColors colors) {
        if (colors != null) {
            view.setBackgroundColor(colors.getBackgroundColor());
        }
    }
}
