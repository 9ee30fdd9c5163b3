// Stand-in for the capture-vision SDK's log (com.talreren.core.log), which no registry serves:
// writes to the Android log.
package com.talreren.core.log;

import android.util.Log;

public final class DmLog {
    private DmLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
