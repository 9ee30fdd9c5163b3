package authstate;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Builds the fresh, not yet authorized auth state that AuthenticationManager starts a login or a
 * re-auth flow from.
 */
public final class AuthStateFactory {

    private AuthStateFactory() {
    }

    /**
     * In offline mode there is no server to authorize against, so the state carries no
     * configuration; otherwise it is bound to the given service configuration.
     */
    public static AuthState create(AuthorizationServiceConfiguration configuration, boolean offlineMode) {
        return offlineMode ? new AuthState() : new AuthState(configuration);
    }
}
