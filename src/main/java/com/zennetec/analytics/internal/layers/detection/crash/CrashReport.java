/*
 * Captures a crash as JSON-ready data, built either from a Throwable or from a stack hash alone:
 * class name, message, fatal flag and a snapshot of each thread's stack taken at construction. The
 * thread that builds the report has crash-handler frames trimmed from its stack, and a Throwable
 * report marks it as the crashing thread. toJson writes the fields, the throwable's cause chain
 * and every ThreadSnapshot; the snapshots format frames through stackElementToJson.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import com.zennetec.analytics.constants.ConstantStrings;
import android.os.Looper;

import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.JsonSerializable;
import com.zennetec.analytics.internal.utils.StringUtils2;

import crashinfo.CrashInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReport implements JsonSerializable {
    /** name of the exception class */
    private String className;
    /** exception message */
    private String message;
    /** Throwable object which caused the crash */
    private Throwable throwable;
    /** information about all threads present when the report was created */
    private List<ThreadSnapshot> threads;
    /** flag to indicate whether this report is marked as fatal */
    private boolean fatal;

    /**
     * Creates a report without a throwable.
     *
     * @param stackHash  value appended to the generated class name
     * @param shouldCrash whether the report is marked as fatal
     */
    public CrashReport(int stackHash, boolean shouldCrash) {
        // With no throwable, current is false, so no snapshot is marked as the crashing thread;
        // the class name is a fixed prefix followed by the hash, such as the prefix then 42.
        populate(ConstantStrings.decodeString("") + stackHash, null, null, false, shouldCrash);
    }

    public CrashReport(Throwable t) {
        // Here fatal means the report was built on the main thread.
        populate(t.getClass().getName(), t.getMessage(), t, true, HandlerUtils.isOnMainThread());
    }

    private void populate(String className, String message, Throwable throwable, boolean current, boolean fatal) {
        this.className = className;
        this.message = message;
        this.throwable = throwable;
        // The list is created before collection starts, so threads is never null even when the
        // steps below fail.
        threads = new ArrayList<>();
        this.fatal = fatal;

        try {
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();

            try {
                Thread mainThread = Looper.getMainLooper().getThread();
                // Adds the main looper's thread when the all-threads map lacks it; a failure here
                // is only logged, so the other threads are still captured.
                if (!stackTraces.containsKey(mainThread)) {
                    stackTraces.put(mainThread, mainThread.getStackTrace());
                }
            } catch (Throwable t) {
                AnalyticsLogger2.logError(t, ConstantStrings.decodeString(""));
            }

            for (Thread t : (Set<Thread>) stackTraces.keySet()) {
                boolean currentThread = t.equals(Thread.currentThread());
                // Only the thread building the report, and only in a Throwable report, is flagged
                // as the crash.
                boolean currentCrash = current && currentThread;

                StackTraceElement[] stackTrace = stackTraces.get(t);
                if (currentThread) {
                    // drop the crash handler's own frames from the current thread
                    stackTrace = trimStackTrace(stackTrace);
                }

                threads.add(new ThreadSnapshot(this, t.getId(), t.getName(), currentCrash, stackTrace));
            }
        } catch (Throwable t) {
            // A failure while collecting is logged, and snapshots already added stay in the
            // report.
            AnalyticsLogger2.logError(t, ConstantStrings.decodeString(""));
        }
    }

    private JSONObject throwableToJson(Throwable t) throws JSONException {
        JSONObject jo = new JSONObject();
        JSONArray stackArray = new JSONArray();

        StackTraceElement[] stackTrace = t.getStackTrace();
        for (StackTraceElement ste : stackTrace) {
            stackArray.put(stackElementToJson(ste));
        }

        jo.put(ConstantStrings.decodeString(""), stackArray);
        jo.put(ConstantStrings.decodeString(""), t.getMessage());
        jo.put(ConstantStrings.decodeString(""), t.getClass().getName());

        Throwable cause = t.getCause();
        if (cause != null) {
            // Causes nest recursively, so A caused by B caused by C becomes three levels of
            // objects.
            jo.put(ConstantStrings.decodeString(""), throwableToJson(cause));
        }

        return jo;
    }

    /**
     * Keeps only the frames below the first crash handler frame, counting from the bottom of the stack.
     *
     * @param stackTrace original stack trace
     * @return stack trace without the crash handler's frames
     */
    private StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace != null) {
            List<StackTraceElement> trimmedElements = new ArrayList<>();

            // Walks from the outermost frame inward and stops at the first CrashDetector or
            // CrashDetectorHolder frame: for [f0, f1, CrashDetector.uncaughtException, f3, f4] it
            // collects f4 and f3, and the reverse gives [f3, f4]; with no such frame the whole
            // trace is kept.
            for (int i = stackTrace.length - 1; i >= 0; i--) {
                if (stackTrace[i].getClassName().equals(CrashDetector.class.getName()) || stackTrace[i].getClassName().equals(com.zennetec.analytics.CrashDetectorHolder.class.getName())) {
                    break;
                }
                trimmedElements.add(stackTrace[i]);
            }
            Collections.reverse(trimmedElements);

            stackTrace = trimmedElements.toArray(new StackTraceElement[trimmedElements.size()]);
        }

        return stackTrace;
    }

    /**
     * Package-private so ThreadSnapshot formats frames the same way; native frames get only a
     * flag, and other frames get a file name when it is not blank.
     */
    JSONObject stackElementToJson(StackTraceElement ste) throws JSONException {
        JSONObject jo = new JSONObject();

        jo.put(ConstantStrings.decodeString(""), ste.getClassName());
        jo.put(ConstantStrings.decodeString(""), ste.getMethodName());

        if (ste.isNativeMethod()) {
            jo.put(ConstantStrings.decodeString(""), true);
        } else if (!StringUtils2.isBlank(ste.getFileName())) {
            jo.put(ConstantStrings.decodeString(""), ste.getFileName());
            // StackTraceElement gives a negative line number when the line is unknown, so the key
            // is left out.
            if (ste.getLineNumber() >= 0) {
                jo.put(ConstantStrings.decodeString(""), ste.getLineNumber());
            }
        }

        return jo;
    }

    public String getMessage() {
        return message;
    }

    public void setClassName(String n) {
        className = n;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();

        jo.put(ConstantStrings.decodeString(""), className);
        jo.put(ConstantStrings.decodeString(""), message);
        // Stack-hash reports have no throwable; org.json's put drops a key whose value is null.
        jo.put(ConstantStrings.decodeString(""), throwable == null ? null : throwableToJson(throwable));
        jo.put(ConstantStrings.decodeString(""), CrashInfo.get());
        jo.put(ConstantStrings.decodeString(""), fatal);

        JSONArray threadArray = new JSONArray();
        for(ThreadSnapshot t : threads) {
            threadArray.put(t.toJson());
        }

        jo.put(ConstantStrings.decodeString(""), threadArray);

        return jo;
    }

    public String getClassName2() {
        return className;
    }

    /**
     * Replacing the throwable changes only the nested object in toJson; className and message keep
     * their values unless they are set separately.
     */
    public void setThrowable(Throwable t) {
        throwable = t;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setMessage(String m) {
        message = m;
    }

    public boolean isFatal() {
        return fatal;
    }
}
