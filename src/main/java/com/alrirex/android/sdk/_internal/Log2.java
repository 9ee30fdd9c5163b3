package com.alrirex.android.sdk._internal;

import android.util.Log;

/** Logging and string helpers of the SDK's internals. */
public final class Log2 {
    private static final String TAG = "alrirex";

    private Log2() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
