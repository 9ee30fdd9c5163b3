/*
 * Collects device facts into a new JSON object on each call of get: maker, model, SDK level,
 * release name, and the supported ABIs joined by commas, such as "arm64-v8a,armeabi-v7a".
 */
package crashinfo;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device a crash happened on, as crash reports carry it.
 */
public final class CrashInfo {

    private CrashInfo() {
    }

    public static JSONObject get() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("release", Build.VERSION.RELEASE);
        info.put("abis", String.join(",", Build.SUPPORTED_ABIS));
        return info;
    }
}
