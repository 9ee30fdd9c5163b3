package com.zennetec.analytics.valk.layers.api.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;

import java.util.Map;

/**
 * Broadcast carrying a named event with its attributes and label.
 */
@SuppressWarnings("unused")
public final class NamedEventBroadcast extends Event2 {

    private String tag;
    private final String name;
    private final Map<String, Object> attributes;
    private final String label;
    private final String rawLabel;
    private Session session;

    public NamedEventBroadcast(String name) {
        this(name, null);
    }

    /**
     * Creates a new broadcast containing the event's name, attributes, and
     * label if exists.
     * 
     * @param name of the event.
     * @param attributes of the event.
     * @param label associated with the event. This can be null.
     */
    public NamedEventBroadcast(String name,
                               Map<String, Object> attributes,
                               String label) {
        this.name = name;
        this.attributes = attributes;
        this.label = (StringUtils2.isBlank(label) ? "" : label);
        this.rawLabel = label;
    }

    /**
     * Creates a new broadcast containing the event's name and attributes.
     * 
     * @param name of the event.
     * @param attributes of the event.
     */
    public NamedEventBroadcast(String name,
                               Map<String, Object> attributes) {
        this.name = name;
        this.attributes = attributes;
        this.label = "";
        this.rawLabel = null;
    }

    /**
     * Get the name of the event.
     */
    public String getName2() {
        return this.name;
    }

    /**
     * Get the label of the event.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Get the attributes associated to the event.
     */
    public Map<String, Object> getAttributes() {
        return this.attributes;
    }

    /**
     * Get the raw, unformatted label of the event.
     */
    public String getRawLabel() {
        return this.rawLabel;
    }

    /**
     * Get the session of the broadcast.
     */
    public Session getSession() {
        return this.session;
    }

    /**
     * Get the tag of the broadcast, if it exists.
     */
    public String getTag() {
        return this.tag;
    }

    /**
     * Sets the session for the broadcast.
     * @param session for the broadcast.
     */
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Sets the tag for the broadcast.
     * @param tag for the broadcast.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return ConstantStrings.decodeString("") + this.name + ConstantStrings.decodeString("") + this.label;
    }
}
