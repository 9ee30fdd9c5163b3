/*
 * Caches display information and a pair of Dimension objects, read through Clock. They are reread
 * when a caller forces it or when more than 500 ms have passed since the matching read. Three
 * timestamps track the display info, the single dimension at index 1 and the full pair, so each
 * getter checks the age of what it returns.
 */
package com.zennetec.analytics.internal.utils;

import android.view.Display;

import com.zennetec.analytics.Dimension;

/**
 * <p>
 * A cache for a display and its (refreshable) dimensions.
 * </p>
 */
public final class DisplayCache {

    private static final int CACHE_TTL_MS = 500;
    private long lastRefresh;
    private DisplayInfo cachedDisplayInfo;
    private long lastDisplayRead;
    private long lastDimensionRead;
    /**
     * The array and its two objects are never replaced, so references that callers hold stay the
     * same across refreshes.
     */
    private Dimension[] dimensions = new Dimension[2];

    DisplayCache() {
        dimensions[0] = new Dimension();
        dimensions[1] = new Dimension();
    }

    private void refreshDimensions() {
        Display d = Clock.defaultDisplay();
        DisplayInfo info = cachedDisplayInfo = Clock.readDisplayInfo(d);
        // Only index 1 is filled here. The display info is also reread, so lastDisplayRead is
        // reset together with lastDimensionRead.
        Clock.fillDimension(dimensions[1], d, Clock.isPortraitInfo(info));
        lastDisplayRead = Clock.now();
        lastDimensionRead = lastDisplayRead;
    }

    void refreshDisplay() {
        cachedDisplayInfo = Clock.readDisplayInfo(Clock.defaultDisplay());
        lastDisplayRead = Clock.now();
    }

    public Dimension getDimension(boolean forceRefresh) {
        // Example: with the last read at 1000 ms, a call at 1400 returns the cached value, while a
        // call at 1501 rereads it.
        if (forceRefresh || (Clock.now() - lastDimensionRead) > CACHE_TTL_MS) {
            refreshDimensions();
        }

        return dimensions[1];
    }

    public DisplayInfo getDisplayInfo(boolean forceRefresh) {
        if (forceRefresh || (Clock.now() - lastDisplayRead) > CACHE_TTL_MS) {
            refreshDisplay();
        }

        return cachedDisplayInfo;
    }

    boolean isPortrait(boolean forceRefresh) {
        DisplayInfo info = getDisplayInfo(forceRefresh);
        return Clock.isPortraitInfo(info);
    }

    public void refreshAll() {
        Display d = Clock.defaultDisplay();
        cachedDisplayInfo = Clock.readDisplayInfo(d);
        Clock.fillDimensions(dimensions, d, cachedDisplayInfo);
        long timeNow = Clock.now();
        lastDisplayRead = timeNow;
        lastDimensionRead = timeNow;
        // Only this method resets lastRefresh, so getDimensions goes by the age of the last full
        // refresh and ignores single-dimension reads.
        lastRefresh = timeNow;
    }

    public Dimension[] getDimensions(boolean forceRefresh) {
        if (forceRefresh || (Clock.now() - lastRefresh) > CACHE_TTL_MS) {
            refreshAll();
        }

        return dimensions;
    }

    public Dimension getDimension() {
        return getDimension(false);
    }

    public Dimension[] getDimensions() {
        return getDimensions(false);
    }

    public DisplayInfo getDisplayInfo() {
        return getDisplayInfo(false);
    }
}
