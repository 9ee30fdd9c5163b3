package com.zennetec.analytics.internal.layers.network.configs;

/**
 * How the offline configuration is used when the server configuration can't be fetched;
 * the configuration holds the ordinal.
 */
public enum ConfigPolicy {
    DEFAULT,
    PREFERRED,
    REQUIRED,
    CLEAR
}
