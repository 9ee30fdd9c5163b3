package com.zennetec.sdk;

import android.content.Context;

import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.ClipboardUtils;

import javax.inject.Provider;

/**
 * The SDK's session settings as AppModule.createSessionManager builds them: the server properties
 * (read through the provider when needed), the application context and the clipboard helper.
 */
public class SessionManager {
    private final Provider<ServerPropertiesStore> serverPropertiesStore;
    private final Context context;
    private final ClipboardUtils clipboardUtils;

    public SessionManager(Provider<ServerPropertiesStore> serverPropertiesStore, Context context,
            ClipboardUtils clipboardUtils) {
        this.serverPropertiesStore = serverPropertiesStore;
        this.context = context;
        this.clipboardUtils = clipboardUtils;
    }
}
