/*
 * Writes a PushMessagingModel into the package-visible messageHandler field of
 * SkyPushMessagingService, with no null check.
 */
package com.zennetec.mobilesky.push;

import app.notifications2.PushMessagingModel;

import dagger.MembersInjector;
public final class SkyPushMessagingServiceMembersInjector {

    public static void injectMessageHandler(SkyPushMessagingService instance, PushMessagingModel messageHandler) {
        instance.messageHandler = messageHandler;
    }
}
