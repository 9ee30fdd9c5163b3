// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry here serves:
// a push message and its data.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the Bundle it is given, or an empty one for null, and reads every field from it. getData
 * keeps the string extras, leaving out keys that start with "google." or "gcm." as well as from,
 * message_type and collapse_key. It builds that map on the first call and returns the same map
 * after.
 */
public final class RemoteMessage implements Parcelable {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    /** The message's data payload: every string extra that is not a reserved key. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public String getFrom() { return bundle.getString("from"); }

    public String getTo() { return bundle.getString("google.to"); }

    public String getMessageId() { return bundle.getString("google.message_id"); }

    public String getMessageType() { return bundle.getString("message_type"); }

    public String getCollapseKey() { return bundle.getString("collapse_key"); }

    public long getSentTime() { return bundle.getLong("google.sent_time"); }

    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    /** The priority the sender asked for ("google.original_priority"). */
    public int getOriginalPriority() { return priorityOf(bundle.getString("google.original_priority")); }

    /** The priority the message was delivered with ("google.delivered_priority"). */
    public int getPriority() { return priorityOf(bundle.getString("google.delivered_priority")); }

    private static int priorityOf(String value) {
        if ("high".equals(value)) return PRIORITY_HIGH;
        if ("normal".equals(value)) return PRIORITY_NORMAL;
        return PRIORITY_UNKNOWN;
    }

    public Bundle toIntentExtras() { return new Bundle(bundle); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(bundle); }

    public static final Parcelable.Creator<RemoteMessage> CREATOR = new Parcelable.Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel source) { return new RemoteMessage(source.readBundle(RemoteMessage.class.getClassLoader())); }

        @Override
        public RemoteMessage[] newArray(int size) { return new RemoteMessage[size]; }
    };

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) { bundle.putString("google.to", to); }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            Bundle b = new Bundle(bundle);
            for (Map.Entry<String, String> e : data.entrySet()) b.putString(e.getKey(), e.getValue());
            return new RemoteMessage(b);
        }
    }
}
