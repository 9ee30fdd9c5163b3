/*
 * Pairs a configuration entry's id and screen name with its list of hashes, copied from a
 * JSONArray at construction. getHashes returns the entry's own list, not a copy.
 */
package com.zennetec.analytics.internal.layers.network;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the network configuration: a screen and the image hashes that identify it.
 */
public final class ConfigEntry {
    private final String id;
    private final String screenName;
    private final List<String> hashes = new ArrayList<>();

    public ConfigEntry(String id, String screenName, JSONArray hashes) {
        this.id = id;
        this.screenName = screenName;
        if (hashes != null) {
            // Elements that optString cannot return as a string come back null and are skipped;
            // the rest keep the array's order, and a null array leaves the list empty.
            for (int i = 0; i < hashes.length(); i++) {
                String hash = hashes.optString(i, null);
                if (hash != null) {
                    this.hashes.add(hash);
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getScreenName() {
        return screenName;
    }

    public List<String> getHashes() {
        return hashes;
    }
}
