package com.alrirex.android.sdk._internal;

/**
 * Values shared across the SDK's internals.
 */
public final class Constants {
    /** The SDK's own log tag (the one Log2 writes under). */
    public static final String TAG = "alrirex";

    public static final LogProvider.Forwarder log = LogProvider.logger;

    private Constants() {
    }
}
