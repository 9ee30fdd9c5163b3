package com.zennetec.analytics.internal.layers.store;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Matches the cached files whose names start with a prefix and end with a suffix (either may be null).
 */
public final class StoreRecord implements FilenameFilter {
    private final String prefix;
    private final String suffix;

    public StoreRecord(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return (prefix == null || name.startsWith(prefix)) && (suffix == null || name.endsWith(suffix));
    }
}
