/*
 * Pairs a configuration JSON object with the ConfigSource it came from. The fields are final, and
 * the constructor can be called only from within this package.
 */
package com.zennetec.analytics.internal.layers.network.configs;

import org.json.JSONObject;

public final class ConfigPayload {

    public final JSONObject configuration;
    public final ConfigSource source;

    ConfigPayload(JSONObject configuration, ConfigSource source) {
        this.configuration = configuration;
        this.source = source;
    }
}
