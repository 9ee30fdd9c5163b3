/*
 * Supplies SkipQuestionButtonControl instances to Dagger from the UI interaction handler and the
 * theming manager, the same dependencies as PromotedTopicsButtonControl_Factory. The providers are
 * stored at construction. Each get() reads the handler, then the theming manager, and passes both
 * to newInstance, which builds a new control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkipQuestionButtonControl_Factory implements Factory<SkipQuestionButtonControl> {
    private final Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider;
    private final Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider;

    /**
     * Stores the providers unchecked; a null one fails with a NullPointerException only once get()
     * calls it.
     */
    public SkipQuestionButtonControl_Factory(Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
        this.themingManagerProvider = themingManagerProvider;
    }

    @Override
    public SkipQuestionButtonControl get() {
        return newInstance(this.uiInteractionHandlerProvider.get(), this.themingManagerProvider.get());
    }

    /**
     * Converts javax.inject providers with Providers.asDaggerProvider; the next overload keeps
     * Dagger providers unchanged.
     */
    public static SkipQuestionButtonControl_Factory create(javax.inject.Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, javax.inject.Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        return new SkipQuestionButtonControl_Factory(
                Providers.asDaggerProvider(uiInteractionHandlerProvider),
                Providers.asDaggerProvider(themingManagerProvider));
    }

    public static SkipQuestionButtonControl_Factory create(Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        return new SkipQuestionButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
    }

    /**
     * Builds the control from a handler and theming manager the caller already holds.
     */
    public static SkipQuestionButtonControl newInstance(com.zennetec.nowchat.ui.UIInteractionHandler uiInteractionHandler, com.zennetec.nowchat.network.ThemingManager themingManager) {
        return new SkipQuestionButtonControl(uiInteractionHandler, themingManager);
    }
}
