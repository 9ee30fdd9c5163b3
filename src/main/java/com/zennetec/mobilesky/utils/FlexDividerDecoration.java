/*
 * Draws a divider drawable below each item (vertical orientation) or to the right of each item
 * (horizontal) in a RecyclerView, and reserves matching space in getItemOffsets so dividers don't
 * overlap item content. onDraw picks drawVertical or drawHorizontal. Both clip to the padding when
 * the RecyclerView clips to padding, and both place the divider against the item's decorated
 * bounds with margins plus its translation, so dividers follow items that are animating.
 * getDivider is the hook a subclass overrides to supply a per-child drawable; a null result skips
 * that child in both offsets and drawing.
 */
package com.zennetec.mobilesky.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

import app.util.DimensionUtils;
import app.model.ThemeColors;

/**
 * Class FlexDividerDecoration.
 * A drawable decorator, which can draw divider between 2 items while maintaining margin
 */

public class FlexDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch rectangle reused for every child on each draw, refilled by
     * getDecoratedBoundsWithMargins.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int orientation;
    private boolean showLastDivider;
    /**
     * getItemOffsets compares these against the adapter binding position, while drawVertical
     * compares them against the on-screen child index.
     */
    private final ArrayList<Integer> hiddenPositions = new ArrayList<>();

    public FlexDividerDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        setOrientation(orientation);
    }

    /**
     * With this constructor the divider field stays null, so the base getDivider returns null and
     * nothing is drawn or offset unless a subclass overrides getDivider.
     */
    protected FlexDividerDecoration(int orientation) {
        setOrientation(orientation);
    }

    /**
     * Returns the flex line count minus one, e.g. 3 lines give 2; the cast relies on drawVertical
     * checking for FlexboxLayoutManager before calling this.
     */
    private int getLastIndex(RecyclerView parent) {
        FlexboxLayoutManager manager = (FlexboxLayoutManager) parent.getLayoutManager();
        return manager.getFlexLines().size() - 1;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        // When clipping to padding, dividers span only the padded height and the canvas is clipped
        // so they can't paint into the padding.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final Drawable divider = getDivider(parent, child);
            if(divider != null) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Example: bounds.right 300, translationX 0 and an intrinsic width of 2 place the
                // divider from 298 to 300, inside the space getItemOffsets reserved.
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount;

        // On tablets with a flex layout, showLastDivider limits the loop to the flex line count
        // minus one, e.g. 4 lines draw for children 0 to 2; otherwise every attached child is
        // drawn.
        if (DimensionUtils.isTablet(parent.getContext()) && parent.getLayoutManager() instanceof FlexboxLayoutManager) {
            if (showLastDivider) {
                childCount = getLastIndex(parent);
            } else {
                childCount = parent.getChildCount();
            }
        } else {
            // Elsewhere the count is capped at the adapter's item count when that is smaller than
            // the number of attached views. Example: 5 children and 5 items with showLastDivider
            // true give a count of 4, so dividers are drawn for children 0 to 3.
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() < parent.getChildCount()) {
                childCount = parent.getAdapter().getItemCount();
            } else {
                childCount = parent.getChildCount();
            }
            if (showLastDivider) {
                childCount--;  //divider of last item isn't shown
            }
        }
        for (int i = 0; i < childCount; i++) {
            if (!hiddenPositions.contains(i)) {
                final View child = parent.getChildAt(i);
                final Drawable divider = getDivider(parent, child);
                if (divider != null) {
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // The divider grows upward from the decorated bottom shifted by translationY,
                    // filling the bottom offset reserved by getItemOffsets.
                    final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
        c.restore();
    }

    /**
     * Replaces the previous entries rather than merging, and copies the values, so later changes
     * to the caller's list have no effect here.
     */
    public void setHiddenPositions(ArrayList<Integer> positions) {
        this.hiddenPositions.clear();
        this.hiddenPositions.addAll(positions);
    }

    /**
     * The default returns the same drawable for every child.
     */
    protected Drawable getDivider(RecyclerView parent, View child) {
        return divider;
    }

    /**
     * Tints the single shared drawable in place, so every divider changes color on the next draw.
     */
    public void applyTint(ThemeColors themeColors) {
        divider.setTint(themeColors.getDividerColor());
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final Drawable divider = getDivider(parent, view);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Hidden positions get zero offsets so no gap is left where their divider would be.
        if (holder != null && hiddenPositions.contains(holder.getBindingAdapterPosition())) {  //hidden case
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Space is reserved only at the bottom or on the right, matching where the two draw
        // methods paint.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is laid out, so there is nothing to decorate.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Both constructors go through this check, so an invalid orientation also fails at
        // construction.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }
}
