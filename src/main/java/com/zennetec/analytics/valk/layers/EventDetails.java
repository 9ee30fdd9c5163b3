/*
 * Collects one event's name, start time, optional duration, depth, user attributes, target and
 * referrer, and serializes them to a JSONObject whose keys come from decodeString calls. Callers
 * fill it through the setters and then call toJson.
 */
package com.zennetec.analytics.valk.layers;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.AnalyticsUtils;
import com.zennetec.analytics.internal.utils.JsonSerializable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDetails implements JsonSerializable {
    /**
     * Marks duration as not set; toJson leaves the duration key out while it holds this value, so
     * a real duration of -1 cannot be sent.
     */
    private static final long UNSET = -1;
    private long duration = UNSET;
    private long startedAt;
    private int depth;
    private String eventName;
    private String screenName;
    private String target;
    private String action;
    private String referrer;
    /**
     * Stored by reference, not copied, so later changes the caller makes to the map show up in
     * toJson.
     */
    private Map<String, Object> attributes;

    public EventDetails(String eventName, Map<String, Object> attributes) {
        this.eventName = eventName;
        this.attributes = attributes;
    }

    private String getReferrerOrEmpty() {
        return ((this.referrer != null) ? this.referrer : "");
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setEventName(String name) {
        this.eventName = name;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public String getEventName() {
        return eventName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(AnalyticsUtils.decodeString(""), getEventName());
        jsonObject.put(ConstantStrings.decodeString(""), getStartedAt());

        if (duration != UNSET) {
            jsonObject.put(AnalyticsUtils.decodeString(""), duration);
        }

        // The nested attributes object is built only for a non-null, non-empty map, so an event
        // without user attributes sends neither target nor referrer.
        if (attributes != null && !attributes.isEmpty()) {
            JSONObject userAttributes = new JSONObject();
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                userAttributes.put(entry.getKey(), entry.getValue());
            }
            // Put after the user entries, so it replaces any user attribute under the same key;
            // with org.json, a null target removes the key instead of storing null.
            userAttributes.put(ConstantStrings.decodeString(""), getTarget());
            // The referrer falls back to an empty string, so this key is always present in the
            // nested object.
            userAttributes.put(AnalyticsUtils.decodeString(""), getReferrerOrEmpty());
            jsonObject.put(ConstantStrings.decodeString(""), userAttributes);
        }
        // Written for every event; it is 0 unless setDepth ran.
        jsonObject.put(AnalyticsUtils.decodeString(""), getDepth());
        return jsonObject;
    }

    public int getDepth() {
        return depth;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public String getAction() {
        return action;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
