package com.zennetec.analytics.internal.layers.network;

/**
 * Whether the logs of a configuration may be uploaded; preferences hold the ordinal.
 */
public enum LogUploadMode {
    BLOCKED,
    ALLOWED
}
