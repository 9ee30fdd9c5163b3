package com.zennetec.sdk;

import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import io.reactivex.rxjava3.core.Single;

/**
 * The offline settings of one session: whether the instance turns offline on (its server
 * properties), whether this session was built with offline support, and a token refresh.
 */
public class OfflineSettings {

    private final ServiceNowSession session;

    public OfflineSettings(ServiceNowSession session) {
        this.session = session;
    }

    public boolean isOfflineEnabled() {
        ServerPropertiesStore properties = session.getServerProperties();
        return properties != null && properties.isOfflineEnabled();
    }

    public boolean isOfflineSupported() {
        return session.isOfflineEnabled();
    }

    /** Marks the token for refresh and asks the instance for a new access token. */
    public Single<String> refreshAccessToken() {
        AuthenticationManager authenticationManager = session.getAuthenticationManager();
        authenticationManager.requireTokenRefresh();
        return authenticationManager.fetchAccessToken();
    }
}
