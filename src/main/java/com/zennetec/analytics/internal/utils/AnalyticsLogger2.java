/*
 * Writes log text locally through AnalyticsLogger and, for some calls, also appends it to the log
 * store of the shared static reporter. logMessage always takes the remote path. logException takes
 * it only when its remote flag is true, and logFormatted and logError pass false. The remote path
 * is skipped when NetworkConfigs reports an upload policy of DISABLED.
 */
package com.zennetec.analytics.internal.utils;

import android.util.Log;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;

public final class AnalyticsLogger2 {
    /**
     * Must be assigned before a remote report can succeed; while it is null, the dereference
     * throws, and the catch below logs that failure at level 3.
     */
    public static LifecycleState reporter;

    public static void logMessage(String str) {
        AnalyticsLogger.log(2, str);
        // Unlike logException, this always attempts the remote append, with no flag to turn it
        // off.
        reportRemotely(str, PreferenceStore.decodeString(""));
    }

    private static void reportRemotely(String str, String str2) {
        try {
            if (NetworkConfigs.getInstance().getUploadPolicy() != UploadPolicy.DISABLED) {
                // str2 is the format template and str its single argument.
                reporter.getStore().appendLog(String.format(str2, str));
            }
        } catch (Exception e) {
            AnalyticsLogger.logFormatted(3, FileUtils.decode(""), Log.getStackTraceString(e));
        }
    }

    public static void logFormatted(Throwable th, String str, Object... objArr) {
        logException(th, String.format(str, objArr), false);
    }

    public static void logError(Throwable th, String str) {
        logException(th, str, false);
    }

    public static void logAndThrow(String str) throws Exception {
        logError(null, str);
        // Logs first so the message is recorded locally even though the caller only sees the
        // thrown checked Exception.
        throw new Exception(String.format(FileUtils.decode(""), str));
    }

    public static void logException(Throwable th, String str, boolean remote) {
        // An explicit str wins; otherwise the throwable's message is used, or an empty string if
        // it has none, so th must be non-null whenever str is null.
        String format = str == null ? th.getMessage() == null ? "" : th.getMessage() : str;
        if (th != null) {
            // With a throwable present, the message and its full stack trace are merged through a
            // decoded template before logging.
            format = String.format(PreferenceStore.decodeString(""), format, Log.getStackTraceString(th));
        }
        AnalyticsLogger.logAsWarning(2, format);
        if (!remote) return;

        reportRemotely(format, FileUtils.decode(""));
    }
}
