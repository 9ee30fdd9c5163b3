package com.zennetec.analytics.internal.utils;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds copies of the two view lists of a ViewRegistry.
 */
final class ViewSnapshot {

    final ViewRegistry tracker;
    List<WeakReference<View>> savedFirst;
    List<WeakReference<View>> savedSecond;

    /**
     * Create a new snapshot and preallocate two lists.
     *
     * @param viewTracker the tracker
     */
    ViewSnapshot(ViewRegistry viewTracker) {

        this.tracker = viewTracker;
        savedFirst = new ArrayList<>();
        savedSecond = new ArrayList<>();
    }

    private void copyList(List<WeakReference<View>> source, List<WeakReference<View>> dest) {

        dest.clear();
        for (int i = 0; i < source.size(); i++) {
            dest.add(source.get(i));
        }
    }

    void snapshot() {

        copyList(this.tracker.firstViews, savedFirst);
        copyList(this.tracker.secondViews, savedSecond);
    }
}
