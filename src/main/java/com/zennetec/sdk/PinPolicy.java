package com.zennetec.sdk;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import javax.inject.Inject;

/**
 * The instance's security policy on the app PIN: whether the active instance requires one.
 */
public class PinPolicy {

    private final EnvironmentManager environmentManager;

    @Inject
    public PinPolicy(EnvironmentManager environmentManager) {
        this.environmentManager = environmentManager;
    }

    /** False when no instance is active. */
    public boolean isEnabled() {
        ServerPropertiesStore properties = environmentManager.getPropertyStore();
        return properties != null && properties.isSecurityPinCodeRequired();
    }
}
