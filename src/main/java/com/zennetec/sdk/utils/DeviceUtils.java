package com.zennetec.sdk.utils;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Device helpers for the mock session: the context and the environment's Gson, so mocked data
 * serializes the same way as live data (AppModule.createMockSession).
 */
public class DeviceUtils {
    private final Context context;
    private final Gson gson;

    public DeviceUtils(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }
}
