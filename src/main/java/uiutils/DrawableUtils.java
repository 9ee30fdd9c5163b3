package uiutils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Drawable helpers for the screens' toolbars. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * The drawable of the given id, tinted with the given color. The drawable is mutated first, so
     * other users of the same resource keep their color.
     */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableId, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
