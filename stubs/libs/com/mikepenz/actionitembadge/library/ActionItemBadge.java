// Stand-in for Android-ActionItemBadge (com.mikepenz.actionitembadge), which no registry here
// serves: shows a menu item's icon with a count badge drawn over its top end corner.
package com.mikepenz.actionitembadge.library;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;

/**
 * Badges a menu item by replacing its icon with a BadgeDrawable, which draws the icon and then a
 * circle or rounded square holding the count at its top end corner. The library instead gives the
 * item an action view with a badge text; this stub sets no action view.
 */
public class ActionItemBadge {

    private ActionItemBadge() {}

    /**
     * Sets [icon] with a badge showing [count] on [menu]; a count of zero or less shows the icon
     * alone.
     */
    public static void update(Activity activity, MenuItem menu, Drawable icon, BadgeStyle style, Integer count) {
        if (menu == null) return;
        if (activity == null || count == null || count <= 0 || icon == null) {
            menu.setIcon(icon);
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        menu.setIcon(new BadgeDrawable(icon, style, String.valueOf(count), density));
    }

    private static final class BadgeDrawable extends Drawable {
        private final Drawable icon;
        private final String text;
        private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float minRadius;
        private final float cornerRadius;

        BadgeDrawable(Drawable icon, BadgeStyle style, String text, float density) {
            this.icon = icon;
            this.text = text;
            badgePaint.setColor(style.getColor());
            textPaint.setColor(style.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(10 * density);
            minRadius = Math.max(style.getMinWidth(), 14) * density / 2f;
            cornerRadius = style.getCorners() * density;
        }

        @Override
        public int getIntrinsicWidth() { return icon.getIntrinsicWidth(); }

        @Override
        public int getIntrinsicHeight() { return icon.getIntrinsicHeight(); }

        @Override
        protected void onBoundsChange(Rect bounds) { icon.setBounds(bounds); }

        @Override
        public void draw(Canvas canvas) {
            icon.draw(canvas);
            Rect b = getBounds();
            float radius = Math.max(minRadius, textPaint.measureText(text) / 2f + textPaint.getTextSize() / 3f) / 2f;
            float cx = b.right - radius;
            float cy = b.top + radius;
            if (cornerRadius < 0) {
                canvas.drawCircle(cx, cy, radius, badgePaint);
            } else {
                float r = Math.min(cornerRadius, radius);
                canvas.drawRoundRect(cx - radius, cy - radius, cx + radius, cy + radius, r, r, badgePaint);
            }
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }

        @Override
        public void setAlpha(int alpha) { icon.setAlpha(alpha); }

        @Override
        public void setColorFilter(ColorFilter colorFilter) { icon.setColorFilter(colorFilter); }

        @Override
        public void setTintList(ColorStateList tint) { icon.setTintList(tint); }

        @Override
        public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
