/*
 * Per-thread record within a CrashReport: thread id, name, crashing-thread flag and stack frames.
 * toJson writes those fields and turns each frame into JSON through the owning report's
 * stackElementToJson, which is what the back-reference is for.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.utils.MultiMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** snapshot of a thread containing thread id, name, and stack trace elements */
final class ThreadSnapshot {
    final CrashReport crash;

    private long threadId;
    private String threadName;
    /**
     * True only for the thread that built a Throwable-based report, as set in
     * CrashReport.populate.
     */
    private boolean isCurrent;
    private StackTraceElement[] stackTrace;

    public ThreadSnapshot(CrashReport r, long id, String name, boolean current, StackTraceElement[] elements) {
        crash = r;
        threadId = id;
        threadName = name;
        isCurrent = current;
        stackTrace = elements;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();

        jo.put(SNAnalyticsJavascriptInterface.decode(""), threadId);
        jo.put(MultiMap.decode(""), threadName);
        jo.put(SNAnalyticsJavascriptInterface.decode(""), isCurrent);

        JSONArray stackArray = new JSONArray();
        for(StackTraceElement ste : stackTrace) {
            stackArray.put(crash.stackElementToJson(ste));
        }

        jo.put(MultiMap.decode(""), stackArray);
        return jo;
    }
}
