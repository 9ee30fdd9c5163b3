package com.alrirex.android.sdk._internal;

/**
 * Holds the SDK core whose location listener gets the locations given to the SDK as input.
 */
public final class LocationCallback {
    public final SdkCore core;

    public LocationCallback(SdkCore core) {
        this.core = core;
    }
}
