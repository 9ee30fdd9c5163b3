package com.zennetec.analytics.internal.utils;

import android.graphics.Rect;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureRecord;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.broadcasts.DurationBroadcast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Conversions between org.json values and plain collections, and the SDK's JSON building helpers.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The object as a map; nested objects become maps, arrays lists, and JSON null becomes null.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toPlain(object.get(key)));
        }
        return map;
    }

    /**
     * The array as a list; nested objects become maps, arrays lists, and JSON null becomes null.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(toPlain(array.get(i)));
        }
        return list;
    }

    private static Object toPlain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    /**
     * A deep copy of the object.
     */
    public static JSONObject copy(JSONObject object) throws JSONException {
        return new JSONObject(object.toString());
    }

    /**
     * A copy of base with every key of overrides put over it; where both hold an object under the
     * same key, the two objects are merged the same way.
     */
    public static JSONObject merge(JSONObject base, JSONObject overrides) throws JSONException {
        JSONObject merged = copy(base);
        Iterator<String> keys = overrides.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = overrides.get(key);
            Object existing = merged.opt(key);
            if (value instanceof JSONObject && existing instanceof JSONObject) {
                merged.put(key, merge((JSONObject) existing, (JSONObject) value));
            } else {
                merged.put(key, value);
            }
        }
        return merged;
    }

    /**
     * A new object holding only the given keys of source (those it has).
     */
    public static JSONObject copyKeys(JSONObject source, String... keys) throws JSONException {
        JSONObject result = new JSONObject();
        for (String key : keys) {
            if (source.has(key)) {
                result.put(key, source.get(key));
            }
        }
        return result;
    }

    /**
     * Each item's JSON, in order.
     */
    public static JSONArray toJsonArray(Collection<? extends JsonSerializable> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (JsonSerializable item : items) {
            array.put(item.toJson());
        }
        return array;
    }

    /**
     * Each item's JSON made by the converter, in order.
     */
    public static <T> JSONArray mapToJsonArray(Collection<? extends T> items, JsonConverter<? super T> converter)
            throws JSONException {
        JSONArray array = new JSONArray();
        for (T item : items) {
            array.put(converter.toJson(item));
        }
        return array;
    }

    /** One pointer position of a touch, its time given relative to the session. */
    public static JSONObject touchGestureToJson(TouchGestureRecord record, long offset) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pointer", record.getPointerId());
        json.put("x", record.getX());
        json.put("y", record.getY());
        json.put("time", offset);
        json.put("kind", record.getKind() == null ? -1 : record.getKind().ordinal());
        json.put("focused", record.isFocused());
        return json;
    }

    /** A touch sequence: its gesture, time, bounds and the pointers of each of its events. */
    public static JSONObject touchSequenceToJson(TouchSequence sequence) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("gesture", sequence.getGestureState().ordinal());
        json.put("time", sequence.getStartTime());
        Rect bounds = sequence.getBounds();
        if (bounds != null) {
            json.put("bounds", new JSONArray().put(bounds.left).put(bounds.top).put(bounds.width()).put(bounds.height()));
        }
        JSONArray events = new JSONArray();
        for (TouchEventBroadcast event : sequence) {
            JSONArray pointers = new JSONArray();
            for (TouchGestureRecord record : event) {
                pointers.put(touchGestureToJson(record, event.getStartTime()));
            }
            events.put(pointers);
        }
        json.put("events", events);
        return json;
    }

    /** A user action: its kind, target, text (a deferred text is worked out now) and time. */
    public static JSONObject actionToJson(ActionBroadcast action) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", action.getType().ordinal());
        json.put("target", action.getTarget());
        Object text = action.getText();
        if (text instanceof kotlin.jvm.functions.Function0) {
            text = ((kotlin.jvm.functions.Function0<?>) text).invoke();
        }
        json.put("text", text == null ? JSONObject.NULL : String.valueOf(text));
        json.put("time", action.getStartTime());
        return json;
    }

    /** A stretch of time (an unresponsive period): its start and duration. */
    public static JSONObject broadcastToJson(DurationBroadcast broadcast) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("start", broadcast.getStartOffset());
        json.put("duration", broadcast.getDuration());
        return json;
    }
}
