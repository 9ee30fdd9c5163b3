package com.zennetec.mobilesky.utils;

import android.content.res.Resources;

public class DisplayUtils2 {

    /**
     * Returns the screen height in pixels.
     */
    public static int getScreenHeight() {
        // Uses system resources, so the value is for the whole device display and takes no notice
        // of the app window or context.
        Resources res = Resources.getSystem();
        return res.getDisplayMetrics().heightPixels;
    }
}
