/*
 * Supplies PromotedTopicsButtonControl instances to Dagger from the UI interaction handler and the
 * theming manager. The two providers are stored at construction. Each get() asks the handler
 * provider first and the theming provider second, then passes both values to newInstance, which
 * calls the constructor, so each call returns a new control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromotedTopicsButtonControl_Factory implements Factory<PromotedTopicsButtonControl> {
    private final Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider;
    private final Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider;

    /**
     * No null checks: a null provider is kept and only fails with a NullPointerException when
     * get() calls it.
     */
    public PromotedTopicsButtonControl_Factory(Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
        this.themingManagerProvider = themingManagerProvider;
    }

    @Override
    public PromotedTopicsButtonControl get() {
        return newInstance(this.uiInteractionHandlerProvider.get(), this.themingManagerProvider.get());
    }

    /**
     * Converts both javax.inject providers with Providers.asDaggerProvider. The overload below
     * stores Dagger providers as given.
     */
    public static PromotedTopicsButtonControl_Factory create(javax.inject.Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, javax.inject.Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        return new PromotedTopicsButtonControl_Factory(
                Providers.asDaggerProvider(uiInteractionHandlerProvider),
                Providers.asDaggerProvider(themingManagerProvider));
    }

    public static PromotedTopicsButtonControl_Factory create(Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        return new PromotedTopicsButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
    }

    /**
     * Direct path for callers that already hold the handler and theming manager, bypassing
     * providers.
     */
    public static PromotedTopicsButtonControl newInstance(com.zennetec.nowchat.ui.UIInteractionHandler uiInteractionHandler, com.zennetec.nowchat.network.ThemingManager themingManager) {
        return new PromotedTopicsButtonControl(uiInteractionHandler, themingManager);
    }
}
