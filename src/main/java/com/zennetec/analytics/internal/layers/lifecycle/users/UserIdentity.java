package com.zennetec.analytics.internal.layers.lifecycle.users;

/**
 * Provides methods for acting on the current user profile.
 */
public interface UserIdentity {

    /**
     * Gets user identifier for this profile.
     *
     * @return User identifier
     */
    String getUserId();

    /**
     * Returns interface to set user information.
     *
     * @return provider for setting user information
     */
    UserData getData();
}
