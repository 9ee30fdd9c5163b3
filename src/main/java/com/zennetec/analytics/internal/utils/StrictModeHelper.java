package com.zennetec.analytics.internal.utils;

import android.annotation.TargetApi;
import android.os.StrictMode;

/**
 * Enables StrictMode with logging policies for threads and the virtual machine.
 */
public final class StrictModeHelper {

    private StrictModeHelper() {
        // prevent instantiation
    }

    /**
     * Enables strict mode using this configuration.
     */
    @TargetApi(11)
    public static void enableStrictMode() {
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog();

        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder().detectAll().penaltyLog();

        vmPolicyBuilder.permitNonSdkApiUsage().detectNonSdkApiUsage().penaltyLog();

        threadPolicyBuilder.penaltyFlashScreen();

        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }
}
