/*
 * Records a labelled event with a timestamp and a parent TrackingContext, and serializes it to a
 * fixed four-key JSONObject. The label, timestamp and parent can all change after construction,
 * but toJson reads only the label and timestamp.
 */
package com.zennetec.analytics.valk.layers;

import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord implements JsonSerializable {
    private final long startTime;
    @SuppressWarnings("unused")
    private long endTime;
    private String label;
    private long timestamp;
    @SuppressWarnings("unused")
    private boolean flagged;
    private TrackingContext parent;

    /**
     * Creates a new event record with the given label, timestamp, flag and parent.
     */
    public EventRecord(String label, long startTime, boolean flagged, TrackingContext parent) {
        this.startTime = -1;
        this.endTime = -1;
        this.label = label;
        // The constructor's startTime argument is stored as timestamp, the same value setTimestamp
        // replaces and toJson emits.
        this.timestamp = startTime;
        this.flagged = flagged;
        // The parent is kept by reference and is never serialized.
        this.parent = parent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLabel() {
        return label;
    }

    public void setTimestamp(long startTime) {
        this.timestamp = startTime;
    }

    /**
     * @return formatted JSONObject for this event record
     * @throws JSONException if there is an issue putting values into the JSON object
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Stays an empty JSONObject, since this class collects no attributes.
        JSONObject attributes = new JSONObject();
        jsonObject.put(SdkConfig.decodeString(""), label);
        jsonObject.put(DisplayRectSnapshot.decode(""), timestamp);
        jsonObject.put(SdkConfig.decodeString(""), attributes);
        // Written as a fixed 0 for every record.
        jsonObject.put(DisplayRectSnapshot.decode(""), 0);
        return jsonObject;
    }

    public TrackingContext getParent() {
        return parent;
    }

    public void setParent(TrackingContext parent) {
        this.parent = parent;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
