package com.zennetec.analytics.internal.layers.network.configs;

/**
 * Where an applied configuration came from: the offline copy kept on the device, or the server.
 */
public enum ConfigSource {
    CACHE,
    REMOTE
}
