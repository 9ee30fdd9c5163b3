package com.zennetec.analytics.internal.layers.detection.display_config;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.DisplayInfo;
import com.zennetec.analytics.internal.utils.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class GestureRecord implements JsonSerializable {
    public long timestamp;
    public DisplayInfo gestureType;

    public GestureRecord(long timestamp, DisplayInfo gestureType) {
        this.timestamp = timestamp;
        this.gestureType = gestureType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jso = new JSONObject();
        jso.put(SdkConfig.decodeString(""), getTimestamp());
        jso.put(ConstantStrings.decodeString(""), this.gestureType.ordinal());
        return jso;
    }

    public void setGestureType(DisplayInfo gestureType) {
        this.gestureType = gestureType;
    }

    public DisplayInfo getGestureType() {
        return this.gestureType;
    }
}
