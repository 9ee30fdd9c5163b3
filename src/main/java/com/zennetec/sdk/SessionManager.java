package com.zennetec.sdk;

import android.content.Context;

import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.ClipboardUtils;

import javax.inject.Provider;

/**
 * What AppModule.createSessionManager builds from the server properties, the context and the
 * clipboard helper; nothing in the tree reads anything from it.
 */
public class SessionManager {
    public SessionManager(Provider<ServerPropertiesStore> serverPropertiesStore, Context context,
            ClipboardUtils clipboardUtils) {
    }
}
