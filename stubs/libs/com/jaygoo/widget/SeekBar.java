// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: one thumb, its
// position as a fraction of the track and its drawing.
package com.jaygoo.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/**
 * One thumb whose currPercent (0..1, starting at 0 for the left thumb and 1 for the right) places
 * it along the owner's track, and getProgress maps that fraction into the bar's value range. This
 * stub draws only the thumb. The indicator text, the activated flag and the inactivated drawable
 * id are stored but never drawn, unlike the library.
 */
public class SeekBar {
    private final RangeSeekBar rangeSeekBar;
    private final boolean isLeft;
    private int thumbWidth;
    private int thumbHeight;
    private int thumbDrawableId;
    private int thumbInactivatedDrawableId;
    private Drawable thumbDrawable;
    private boolean isVisible = true;
    private boolean isActivate;
    private String indicatorText;
    float currPercent;
    int left, right, top, bottom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekBar(RangeSeekBar rangeSeekBar, boolean isLeft) {
        this.rangeSeekBar = rangeSeekBar;
        this.isLeft = isLeft;
        this.thumbWidth = Utils.dp2px(rangeSeekBar.getContext(), 26);
        this.thumbHeight = thumbWidth;
        this.currPercent = isLeft ? 0f : 1f;
    }

    public RangeSeekBar getRangeSeekBar() { return rangeSeekBar; }

    public boolean isLeft() { return isLeft; }

    public int getThumbWidth() { return thumbWidth; }

    public void setThumbWidth(int thumbWidth) { this.thumbWidth = thumbWidth; }

    public int getThumbHeight() { return thumbHeight; }

    public void setThumbHeight(int thumbHeight) { this.thumbHeight = thumbHeight; }

    public void setThumbDrawableId(int thumbDrawableId) {
        this.thumbDrawableId = thumbDrawableId;
        this.thumbDrawable = thumbDrawableId == 0 ? null : ContextCompat.getDrawable(rangeSeekBar.getContext(), thumbDrawableId);
        rangeSeekBar.invalidate();
    }

    public void setThumbDrawableId(int thumbDrawableId, int width, int height) {
        this.thumbWidth = width;
        this.thumbHeight = height;
        setThumbDrawableId(thumbDrawableId);
    }

    public int getThumbDrawableId() { return thumbDrawableId; }

    public void setThumbInactivatedDrawableId(int id) { this.thumbInactivatedDrawableId = id; }

    public int getThumbInactivatedDrawableId() { return thumbInactivatedDrawableId; }

    public boolean isVisible() { return isVisible; }

    public void setVisible(boolean visible) { isVisible = visible; }

    public void setActivate(boolean activate) { isActivate = activate; }

    public boolean isActivate() { return isActivate; }

    public void setIndicatorText(String text) { indicatorText = text; }

    public String getIndicatorText() { return indicatorText; }

    /** The value this thumb stands at, between the bar's minimum and maximum. */
    public float getProgress() {
        float range = rangeSeekBar.getMaxProgress() - rangeSeekBar.getMinProgress();
        return rangeSeekBar.getMinProgress() + range * currPercent;
    }

    public float getCurrPercent() { return currPercent; }

    void slide(float percent) { currPercent = Math.max(0f, Math.min(1f, percent)); }

    boolean collide(float x, float y) {
        int offset = (int) (rangeSeekBar.getProgressWidth() * currPercent);
        float cx = rangeSeekBar.getProgressLeft() + offset;
        float cy = (rangeSeekBar.getProgressTop() + rangeSeekBar.getProgressBottom()) / 2f;
        return Math.abs(x - cx) <= thumbWidth && Math.abs(y - cy) <= thumbHeight;
    }

    void onSizeChanged(int x, int y) {
        left = x - thumbWidth / 2;
        right = x + thumbWidth / 2;
        top = y - thumbHeight / 2;
        bottom = y + thumbHeight / 2;
    }

    protected void draw(Canvas canvas) {
        if (!isVisible) return;
        int offset = (int) (rangeSeekBar.getProgressWidth() * currPercent);
        float cx = rangeSeekBar.getProgressLeft() + offset;
        float cy = (rangeSeekBar.getProgressTop() + rangeSeekBar.getProgressBottom()) / 2f;
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((int) (cx - thumbWidth / 2f), (int) (cy - thumbHeight / 2f), (int) (cx + thumbWidth / 2f), (int) (cy + thumbHeight / 2f));
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, thumbWidth / 2f, paint);
        }
    }
}
