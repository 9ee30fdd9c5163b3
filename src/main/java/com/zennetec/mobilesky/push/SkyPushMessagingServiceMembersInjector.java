package com.zennetec.mobilesky.push;

import notifications.PushMessageHandler;

import dagger.MembersInjector;
public final class SkyPushMessagingServiceMembersInjector {

    /**
     * Writes straight into the field, which must be set before onCreate attaches the handler.
     */
    public static void injectMessageHandler(SkyPushMessagingService instance, PushMessageHandler messageHandler) {
        instance.messageHandler = messageHandler;
    }
}
