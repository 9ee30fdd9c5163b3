package com.zennetec.analytics.internal.layers.detection.screen_change;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.JsonSerializable;
import com.zennetec.analytics.internal.utils.concurrency.VolatileHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenChangeRecord implements JsonSerializable {
    private ScreenChangeType changeType;
    private long endTime;
    private String screenName;
    private boolean resumed;
    private final long startTime;
    private long timestamp;

    public ScreenChangeRecord(String screenName, long timestamp, boolean primary, ScreenChangeType changeType) {
        this.startTime = -1;
        this.endTime = -1;
        this.screenName = screenName;
        this.timestamp = timestamp;
        this.resumed = primary;
        this.changeType = changeType;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setChangeType(ScreenChangeType changeType) {
        this.changeType = changeType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jso = new JSONObject();
        jso.put(VolatileHolder.decodeString(""), this.screenName);
        jso.put(ConstantStrings.decodeString(""), this.resumed);
        jso.put(VolatileHolder.decodeString(""), this.changeType.ordinal());
        jso.put(ConstantStrings.decodeString(""), this.timestamp);
        if (this.endTime != -1) {
            jso.put(VolatileHolder.decodeString(""), this.endTime);
        }
        return jso;
    }

    public ScreenChangeType getChangeType() {
        return this.changeType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
