/*
 * Immutable value holding a latitude, a longitude and two accuracies, with toJson writing all four
 * under fixed keys.
 */
package com.zennetec.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user location given to the SDK through {@link SNAnalytics#setLocation}.
 */
public final class LocationData {
    private final double latitude;
    private final double longitude;
    private final float horizontalAccuracy;
    private final float verticalAccuracy;

    /**
     * Values are stored as given, with no range check on latitude or longitude.
     */
    public LocationData(double latitude, double longitude, float horizontalAccuracy, float verticalAccuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    /**
     * The float accuracies widen to double when put, and org.json's JSONObject.put throws
     * JSONException for NaN or infinite numbers, so a location holding such a value cannot be
     * serialized.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("horizontalAccuracy", horizontalAccuracy);
        json.put("verticalAccuracy", verticalAccuracy);
        return json;
    }
}
