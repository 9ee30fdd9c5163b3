package com.zennetec.analytics;

import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;

import java.io.File;

/**
 * Installs the native crash signal handlers (on the main thread), telling them where to write the
 * crash dump and its description.
 */
final class NativeSignalHandler implements ValueSupplier<Void> {
    static final String DUMP_FILE = "SNAnalyticsNativeCrash.dmp";
    static final String INFO_FILE = "SNAnalyticsNativeCrash.txt";

    @Override
    public Void get() {
        File dir = AppContextHolder.getApplication().getNoBackupFilesDir();
        SNAnalyticsNativeExtensions.installSignalHandlers(
                new File(dir, DUMP_FILE).getAbsolutePath(),
                new File(dir, INFO_FILE).getAbsolutePath());
        return null;
    }
}
