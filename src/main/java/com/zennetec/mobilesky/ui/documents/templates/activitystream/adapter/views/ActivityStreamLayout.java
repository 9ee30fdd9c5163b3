/*
 * A FrameLayout whose only addition is setDrawableColor, which tints the current background
 * drawable.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The activity stream's run container: its background drawable takes the run's colour.
 */
public class ActivityStreamLayout extends FrameLayout {

    public ActivityStreamLayout(Context context) {
        super(context);
    }

    public ActivityStreamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityStreamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableColor(int color) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate keeps the tint on this view's drawable instead of others that share its
            // state. With no background, nothing happens.
            background.mutate().setTint(color);
        }
    }
}
