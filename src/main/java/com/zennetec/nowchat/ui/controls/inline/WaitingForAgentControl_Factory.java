/*
 * Supplies WaitingForAgentControl instances from an Android Resources provider. get() fetches the
 * Resources object on each call and passes it to newInstance, which constructs a new control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import android.content.res.Resources;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WaitingForAgentControl_Factory implements Factory<WaitingForAgentControl> {
    private final Provider<Resources> resourcesProvider;

    public WaitingForAgentControl_Factory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public WaitingForAgentControl get() {
        return newInstance(this.resourcesProvider.get());
    }

    /**
     * Adapts a javax.inject provider through Providers.asDaggerProvider; the overload below
     * accepts a Dagger provider directly.
     */
    public static WaitingForAgentControl_Factory create(javax.inject.Provider<Resources> resourcesProvider) {
        return new WaitingForAgentControl_Factory(
                Providers.asDaggerProvider(resourcesProvider));
    }

    public static WaitingForAgentControl_Factory create(Provider<Resources> resourcesProvider) {
        return new WaitingForAgentControl_Factory(resourcesProvider);
    }

    /**
     * Builds the control from a Resources object already in hand, bypassing the provider.
     */
    public static WaitingForAgentControl newInstance(Resources resources) {
        return new WaitingForAgentControl(resources);
    }
}
