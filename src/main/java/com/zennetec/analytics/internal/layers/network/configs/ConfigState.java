package com.zennetec.analytics.internal.layers.network.configs;

/**
 * The app state from which the backend configuration lets screen detection run. The configuration
 * gives it by ordinal; UNKNOWN turns screen detection off. INITIAL holds until a configuration is
 * read.
 */
public enum ConfigState {
    UNKNOWN,
    STARTED,
    RESUMED,
    FOREGROUND,
    INITIAL
}
