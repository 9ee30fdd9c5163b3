/*
 * Builds GeolocationCustomControl objects for Dagger from five dependencies: the chat activity,
 * the session context DAO, the UI interaction handler, the NowChat object and the theming manager.
 * Either create overload stores the five providers in a new factory. Then get() pulls one value
 * from each provider and hands them to newInstance, which calls the control's constructor. Nothing
 * is fetched when the factory is built, so every dependency is resolved only when get() runs.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.ui.ChatActivity;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeolocationCustomControl_Factory implements Factory<GeolocationCustomControl> {
    /**
     * Providers are kept instead of values, so each get() asks them again. Whether that yields the
     * same activity or a fresh one depends on how the provider was bound.
     */
    private final Provider<ChatActivity> activityProvider;
    private final Provider<SessionContextDao> sessionContextProvider;
    private final Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider;
    private final Provider<com.zennetec.nowchat.NowChat> nowChatProvider;
    private final Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider;

    /**
     * The constructor does no null checks. A null provider is stored as is and only fails with a
     * NullPointerException once get() calls it.
     */
    public GeolocationCustomControl_Factory(Provider<ChatActivity> activityProvider, Provider<SessionContextDao> sessionContextProvider, Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, Provider<com.zennetec.nowchat.NowChat> nowChatProvider, Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        this.activityProvider = activityProvider;
        this.sessionContextProvider = sessionContextProvider;
        this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
        this.nowChatProvider = nowChatProvider;
        this.themingManagerProvider = themingManagerProvider;
    }

    @Override
    public GeolocationCustomControl get() {
        // Providers are called left to right in constructor order. Each call ends in a new
        // GeolocationCustomControl, so two get() calls never return the same control.
        return newInstance(this.activityProvider.get(), this.sessionContextProvider.get(), this.uiInteractionHandlerProvider.get(), this.nowChatProvider.get(), this.themingManagerProvider.get());
    }

    /**
     * Accepts standard javax.inject providers and converts each one with
     * Providers.asDaggerProvider. The overload below stores Dagger providers unchanged.
     */
    public static GeolocationCustomControl_Factory create(javax.inject.Provider<ChatActivity> activityProvider, javax.inject.Provider<SessionContextDao> sessionContextProvider, javax.inject.Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, javax.inject.Provider<com.zennetec.nowchat.NowChat> nowChatProvider, javax.inject.Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        return new GeolocationCustomControl_Factory(
                Providers.asDaggerProvider(activityProvider),
                Providers.asDaggerProvider(sessionContextProvider),
                Providers.asDaggerProvider(uiInteractionHandlerProvider),
                Providers.asDaggerProvider(nowChatProvider),
                Providers.asDaggerProvider(themingManagerProvider));
    }

    public static GeolocationCustomControl_Factory create(Provider<ChatActivity> activityProvider, Provider<SessionContextDao> sessionContextProvider, Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider, Provider<com.zennetec.nowchat.NowChat> nowChatProvider, Provider<com.zennetec.nowchat.network.ThemingManager> themingManagerProvider) {
        return new GeolocationCustomControl_Factory(activityProvider, sessionContextProvider, uiInteractionHandlerProvider, nowChatProvider, themingManagerProvider);
    }

    /**
     * Lets a caller that already holds all five dependencies build the control directly without
     * providers. get() also ends here.
     */
    public static GeolocationCustomControl newInstance(ChatActivity activity, SessionContextDao sessionContext, com.zennetec.nowchat.ui.UIInteractionHandler uiInteractionHandler, com.zennetec.nowchat.NowChat nowChat, com.zennetec.nowchat.network.ThemingManager themingManager) {
        return new GeolocationCustomControl(activity, sessionContext, uiInteractionHandler, nowChat, themingManager);
    }
}
