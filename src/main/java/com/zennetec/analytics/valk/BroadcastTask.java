/*
 * Captures an event name, attributes and value when built, and on execute posts them as a
 * NamedEventBroadcast on AnalyticsCore's shared event bus, with the value passed as the label.
 */
package com.zennetec.analytics.valk;

import com.zennetec.analytics.internal.utils.SafeRunnable;
import com.zennetec.analytics.valk.layers.api.broadcasts.NamedEventBroadcast;

import java.util.Map;

final class BroadcastTask extends SafeRunnable {

    final String name;
    /**
     * Raw Map, passed unchecked into the Map<String, Object> parameter of the broadcast.
     */
    final Map attributes;
    final String value;

    BroadcastTask(String name, Map attributes, String value) {
        this.name = name;
        this.attributes = attributes;
        this.value = value;
    }

    @Override
    public void execute() {
        AnalyticsCore.eventBus.post(new NamedEventBroadcast(
                name,
                attributes,
                value
        ));
    }
}
