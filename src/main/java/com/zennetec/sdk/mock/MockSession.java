package com.zennetec.sdk.mock;

import android.content.Context;

import com.zennetec.sdk.utils.DeviceUtils;

/**
 * The mocked session AppModule.createMockSession builds from the context and the device helpers.
 */
public class MockSession {
    private final Context context;
    private final DeviceUtils deviceUtils;

    public MockSession(Context context, DeviceUtils deviceUtils) {
        this.context = context;
        this.deviceUtils = deviceUtils;
    }
}
