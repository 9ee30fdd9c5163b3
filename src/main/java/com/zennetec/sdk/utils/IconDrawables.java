/*
 * Static helpers that build and recolour Android drawables and bitmaps. createIconDrawable draws a
 * font glyph and falls back to the QUICK_ACTIONS font and a fixed glyph code when the model's
 * glyph is missing or the chosen font lacks it. The circle and rectangle builders paint a
 * ShapeDrawable through drawableToBitmap and wrap the bitmap, centred, in a BitmapDrawable.
 * getColoredDrawable and tintDrawable recolour drawables, and no state is kept between calls.
 */
package com.zennetec.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import icons.FontIconDrawable;
import logging.Logger;
import com.zennetec.sdk.rest.models.general.IconModel;

public class IconDrawables {
    /**
     * DST_IN with a colour whose only nonzero channel is alpha scales each pixel's alpha by
     * alpha/255, so 128 roughly halves the opacity. Only the low 8 bits count, so 256 behaves as
     * 0. Immutable input is copied and the copy returned; mutable input is changed in place and
     * returned.
     */
    public static Bitmap applyAlphaMask(Bitmap input, int alpha) {
        Bitmap alphaMask = input;
        if (!alphaMask.isMutable()) {
            alphaMask = alphaMask.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(alphaMask);
        canvas.drawColor((alpha & 0xff) << 24, PorterDuff.Mode.DST_IN);

        return alphaMask;
    }

    /**
     * size sets square bounds from the origin, truncated to int, while iconSize is handed to
     * FontIconDrawable.
     */
    public static Drawable createIconDrawable(Context context, IconModel iconModel, float size, float iconSize, int color) {
        Typeface typeface;

        if (iconModel != null && iconModel.getFontName() != null) {
            typeface = IconFont.fromFontName(context, iconModel.getFontName());
        } else {
            typeface = IconFont.QUICK_ACTIONS.getTypeface(context);
        }

        String unicode;
        // This check runs after the font is chosen, so a glyph missing from a named font also
        // swaps the typeface, and the fallback code is always drawn with QUICK_ACTIONS.
        if (iconModel == null || iconModel.getValue() == null || !IconFont.hasGlyph(iconModel.getValue(), typeface)) {
            typeface = IconFont.QUICK_ACTIONS.getTypeface(context);
            unicode = "e91e";
        } else {
            unicode = iconModel.getValue();
        }

        final FontIconDrawable iconDrawable = new FontIconDrawable(ColorUtils2.hexToString(unicode), color, iconSize);

        iconDrawable.setBounds(0, 0, (int) size, (int) size);
        iconDrawable.setTypeface(typeface, true);

        return iconDrawable;
    }

    /**
     * Returns null when context is null or the drawable resource is missing. If colorRes cannot be
     * resolved, the int itself is used as the colour.
     */
    public static Drawable getColoredDrawable(Context context, @ColorRes int colorRes, @DrawableRes int drawableRes) {
        int color;
        Drawable drawable = null;

        if (context != null) {
            try {
                color = ContextCompat.getColor(context, colorRes);
            } catch (Resources.NotFoundException nfe) {
                color = colorRes;
                Logger.error("NotFoundException. colorRes = %s", colorRes);
            }

            try {
                drawable = ContextCompat.getDrawable(context, drawableRes);
            } catch (Resources.NotFoundException nfe) {
                Logger.error("NotFoundException. drawableRes = %s", drawableRes);
            }

            if (drawable != null) {
                // SRC_IN keeps the drawable's alpha and replaces its colours, giving a solid shape
                // in the given colour.
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }

        return drawable;
    }

    public static Drawable createCircleDrawable(Context context, int color, int size) {
        final ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.getPaint().setColor(color);
        oval.setIntrinsicWidth(size);
        oval.setIntrinsicHeight(size);

        // Relies on the intrinsic size set above; Bitmap.createBitmap throws when size is zero or
        // negative.
        final BitmapDrawable circleDrawable = new BitmapDrawable(context.getResources(), drawableToBitmap(oval));
        circleDrawable.setGravity(Gravity.CENTER);

        return circleDrawable;
    }

    public static Drawable createRectDrawable(Context context, int color, int width, int height) {
        final ShapeDrawable rect = new ShapeDrawable(new RectShape());
        rect.getPaint().setColor(color);
        rect.setIntrinsicWidth(width);
        rect.setIntrinsicHeight(height);

        final BitmapDrawable rectDrawable = new BitmapDrawable(context.getResources(), drawableToBitmap(rect));
        rectDrawable.setGravity(Gravity.CENTER);

        return rectDrawable;
    }

    public static void tintDrawable(Drawable drawable, int color) {
        // mutate keeps the change from reaching other drawables that share the same resource
        // state. Other drawable types are left unchanged, and VectorDrawable gets a MULTIPLY
        // filter, which blends with its colours rather than replacing them.
        final Drawable wrappedDrawable = drawable.mutate();

        if (wrappedDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) wrappedDrawable).getPaint().setColor(color);
        } else if (wrappedDrawable instanceof GradientDrawable) {
            ((GradientDrawable) wrappedDrawable).setColor(color);
        } else if (wrappedDrawable instanceof ColorDrawable) {
            ((ColorDrawable) wrappedDrawable).setColor(color);
        } else if (wrappedDrawable instanceof VectorDrawable) {
            ((VectorDrawable) wrappedDrawable).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Rasterizes at intrinsic size and resets the drawable's bounds to match; a drawable without
     * an intrinsic size reports -1, which makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        final Canvas canvas = new Canvas();
        final Bitmap circleBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(circleBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return circleBitmap;
    }
}
