package com.zennetec.sdk.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The icon fonts the server's icon models name. The font files themselves are not part of this
 * tree: a named font resolves through the system's font families and falls back to the default
 * typeface, so glyphs missing from it are reported as missing (hasGlyph) and callers fall back.
 */
public enum IconFont {
    QUICK_ACTIONS("QuickActions");

    private final String fontName;

    IconFont(String fontName) {
        this.fontName = fontName;
    }

    public Typeface getTypeface(Context context) {
        return fromFontName(context, fontName);
    }

    public static Typeface fromFontName(Context context, String fontName) {
        return fontName != null ? Typeface.create(fontName, Typeface.NORMAL) : Typeface.DEFAULT;
    }

    /** Whether the typeface draws the glyph of the hex code point (for example "e91e"). */
    public static boolean hasGlyph(String hexValue, Typeface typeface) {
        String glyph = ColorUtils2.hexToString(hexValue);
        if (glyph.isEmpty()) {
            return false;
        }
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.hasGlyph(glyph);
    }
}
