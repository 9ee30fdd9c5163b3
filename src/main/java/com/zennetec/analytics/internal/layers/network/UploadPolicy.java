/*
 * Pairs an UploadRule with UploadSettings, both assigned by the package-private constructor.
 */
package com.zennetec.analytics.internal.layers.network;

/** Upload policy for logs. */
public final class UploadPolicy {
    static final String LOG_TAG = "LogsUploadPolicy";

    UploadRule session;
    UploadSettings settings;

    UploadPolicy(UploadRule s, UploadSettings e) {
        session = s;
        settings = e;
    }
}
