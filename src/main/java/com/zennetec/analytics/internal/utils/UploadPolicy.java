package com.zennetec.analytics.internal.utils;

/**
 * Whether the SDK uploads its own logs; the configuration holds the ordinal, ENABLED by default.
 */
public enum UploadPolicy {
    DISABLED,
    ENABLED
}
