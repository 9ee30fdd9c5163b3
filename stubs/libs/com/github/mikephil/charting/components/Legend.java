// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the chart legend: its entries, placement and form.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Legend settings: its entries (automatic, custom or extra), alignment, orientation, direction,
 * form shape and the spacing between forms, text and entries.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendEntry[] mEntries = new LegendEntry[] {};
    private LegendEntry[] mExtraEntries;
    private boolean mIsLegendCustom = false;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private LegendDirection mDirection = LegendDirection.LEFT_TO_RIGHT;
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private float mFormToTextSpace = 5f;
    private float mStackSpace = 3f;
    private float mMaxSizePercent = 0.95f;
    private boolean mWordWrapEnabled = false;
    /**
     * No method here sets these, so they stay 0 unless written from outside, unlike the library,
     * whose computeSize() measures the entries into them.
     */
    public float mNeededWidth = 0f;
    public float mNeededHeight = 0f;

    public Legend() {
        this.mTextSize = Utils.convertDpToPixel(10f);
        this.mXOffset = Utils.convertDpToPixel(5f);
        this.mYOffset = Utils.convertDpToPixel(3f);
    }

    public Legend(LegendEntry[] entries) {
        this();
        if (entries == null) throw new IllegalArgumentException("entries array is NULL");
        this.mEntries = entries;
    }

    public void setEntries(List<LegendEntry> entries) { mEntries = entries.toArray(new LegendEntry[0]); }

    public LegendEntry[] getEntries() { return mEntries; }

    public LegendEntry[] getExtraEntries() { return mExtraEntries; }

    public void setExtra(List<LegendEntry> entries) { mExtraEntries = entries.toArray(new LegendEntry[0]); }

    public void setExtra(LegendEntry[] entries) { mExtraEntries = entries == null ? new LegendEntry[] {} : entries; }

    public void setCustom(LegendEntry[] entries) {
        mEntries = entries;
        mIsLegendCustom = true;
    }

    public void setCustom(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[0]);
        mIsLegendCustom = true;
    }

    public void resetCustom() { mIsLegendCustom = false; }

    public boolean isLegendCustom() { return mIsLegendCustom; }

    public List<LegendEntry> getEntriesList() { return new ArrayList<>(Arrays.asList(mEntries)); }

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }

    public LegendOrientation getOrientation() { return mOrientation; }

    public void setOrientation(LegendOrientation value) { mOrientation = value; }

    public boolean isDrawInsideEnabled() { return mDrawInside; }

    public void setDrawInside(boolean value) { mDrawInside = value; }

    public LegendDirection getDirection() { return mDirection; }

    public void setDirection(LegendDirection pos) { mDirection = pos; }

    public LegendForm getForm() { return mShape; }

    public void setForm(LegendForm shape) { mShape = shape; }

    public void setFormSize(float size) { mFormSize = size; }

    public float getFormSize() { return mFormSize; }

    public void setFormLineWidth(float size) { mFormLineWidth = size; }

    public float getFormLineWidth() { return mFormLineWidth; }

    public float getXEntrySpace() { return mXEntrySpace; }

    public void setXEntrySpace(float space) { mXEntrySpace = space; }

    public float getYEntrySpace() { return mYEntrySpace; }

    public void setYEntrySpace(float space) { mYEntrySpace = space; }

    public float getFormToTextSpace() { return mFormToTextSpace; }

    public void setFormToTextSpace(float space) { this.mFormToTextSpace = space; }

    public float getStackSpace() { return mStackSpace; }

    public void setStackSpace(float space) { mStackSpace = space; }

    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }

    public boolean isWordWrapEnabled() { return mWordWrapEnabled; }

    public float getMaxSizePercent() { return mMaxSizePercent; }

    public void setMaxSizePercent(float maxSize) { mMaxSizePercent = maxSize; }
}
