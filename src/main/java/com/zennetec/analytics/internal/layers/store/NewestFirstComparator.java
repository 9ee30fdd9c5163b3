/*
 * Orders files by last-modified time so that sorting a list puts the most recently modified file
 * first.
 */
package com.zennetec.analytics.internal.layers.store;

import java.io.File;
import java.util.Comparator;

final class NewestFirstComparator implements Comparator<File> {
    /**
     * {@inheritDoc} The newest are the smallest.
     */
    @Override
    public int compare(final File f1, final File f2) {
        final long l1 = f1.lastModified();
        final long l2 = f2.lastModified();
        // Swapping the arguments reverses the order: times 500 and 900 give a positive result, so
        // the file at 900 sorts first.
        return Long.compare(l2, l1);
    }
}
