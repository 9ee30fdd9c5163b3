/*
 * Supplies MoreMultipartInlineControl instances to Dagger from the UI interaction handler. The
 * handler provider is stored at construction. Each get() fetches the handler and hands it to
 * newInstance, which builds a fresh control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoreMultipartInlineControl_Factory implements Factory<MoreMultipartInlineControl> {
    private final Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider;

    public MoreMultipartInlineControl_Factory(Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider) {
        this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    }

    @Override
    public MoreMultipartInlineControl get() {
        return newInstance(this.uiInteractionHandlerProvider.get());
    }

    /**
     * Converts a javax.inject provider with Providers.asDaggerProvider; the other overload stores
     * a Dagger provider unchanged.
     */
    public static MoreMultipartInlineControl_Factory create(javax.inject.Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider) {
        return new MoreMultipartInlineControl_Factory(
                Providers.asDaggerProvider(uiInteractionHandlerProvider));
    }

    public static MoreMultipartInlineControl_Factory create(Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider) {
        return new MoreMultipartInlineControl_Factory(uiInteractionHandlerProvider);
    }

    /**
     * Builds the control from a handler already in hand. get() ends here too.
     */
    public static MoreMultipartInlineControl newInstance(com.zennetec.nowchat.ui.UIInteractionHandler uiInteractionHandler) {
        return new MoreMultipartInlineControl(uiInteractionHandler);
    }
}
