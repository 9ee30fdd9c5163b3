package com.zennetec.sdk;

/**
 * Callback that receives the SdkContext at startup.
 */
public interface StartupHook {
    void onStartup(ServiceNowSession sdkContext);
}
