package app.utils;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

/** Binding adapters of the custom map pin card. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** Sets a "#RRGGBB"-style colour string as the view's plain background; a null colour leaves it as it is. */
    public static void setSimpleBackgroundColor(View view, @Nullable String color) {
        if (color == null) {
            return;
        }
        view.setBackgroundColor(Color.parseColor(color));
    }
}
