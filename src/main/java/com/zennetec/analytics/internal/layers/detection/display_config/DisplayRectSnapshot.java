package com.zennetec.analytics.internal.layers.detection.display_config;

import com.zennetec.analytics.constants.ConstantStrings;
import android.graphics.Rect;

import com.zennetec.analytics.internal.utils.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayRectSnapshot {
    private Rect bounds;
    private long timestamp;

    public static String decode(Object value) {
        char[] chars = ((String) value).toCharArray();
        int index = chars.length - 1;
        while (index >= 0) {
            int previous = index - 1;
            chars[index] = (char) (chars[index] ^ 'm');
            if (previous < 0) {
                break;
            }
            index = previous - 1;
            chars[previous] = (char) (chars[previous] ^ '0');
        }
        return new String(chars);
    }

    public DisplayRectSnapshot(Rect bounds, long timestamp) {
        this.timestamp = timestamp;
        setBounds(bounds);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBounds(Rect rect) {
        this.bounds = rect == null ? null : new Rect(rect);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jso = new JSONObject();
        jso.put(ConstantStrings.decodeString(""), this.timestamp);
        JSONArray boundsArray = new JSONArray();
        boundsArray.put(this.bounds.left);
        boundsArray.put(this.bounds.top);
        boundsArray.put(this.bounds.width());
        boundsArray.put(this.bounds.height());
        jso.put(PreferenceStore.decodeString(""), boundsArray);
        return jso;
    }
}
