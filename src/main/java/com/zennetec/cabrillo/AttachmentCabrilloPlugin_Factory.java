/*
 * Dagger factory that builds an AttachmentCabrilloPlugin from a Gson provider and a callback
 * provider. The create overloads accept either javax.inject or Dagger providers, wrapping the
 * former with Providers.asDaggerProvider. get asks both providers on every call and constructs a
 * new plugin each time, so pending attachment state belongs to each instance separately.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AttachmentCabrilloPlugin_Factory implements Factory<AttachmentCabrilloPlugin> {
    private final Provider<Gson> gsonProvider;

    private final Provider<AttachmentCabrilloPlugin.AttachmentCabrilloCallback> attachmentCabrilloCallbackProvider;

    public AttachmentCabrilloPlugin_Factory(Provider<Gson> gsonProvider, Provider<AttachmentCabrilloPlugin.AttachmentCabrilloCallback> attachmentCabrilloCallbackProvider) {
        this.gsonProvider = gsonProvider;
        this.attachmentCabrilloCallbackProvider = attachmentCabrilloCallbackProvider;
    }

    public static AttachmentCabrilloPlugin_Factory create(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<AttachmentCabrilloPlugin.AttachmentCabrilloCallback> attachmentCabrilloCallbackProvider) {
        return new AttachmentCabrilloPlugin_Factory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(attachmentCabrilloCallbackProvider));
    }

    public static AttachmentCabrilloPlugin_Factory create(Provider<Gson> gsonProvider, Provider<AttachmentCabrilloPlugin.AttachmentCabrilloCallback> attachmentCabrilloCallbackProvider) {
        return new AttachmentCabrilloPlugin_Factory(gsonProvider, attachmentCabrilloCallbackProvider);
    }

    @Override
    public AttachmentCabrilloPlugin get() {
        // Arguments follow the constructor's order: Gson first, then the callback.
        return newInstance(gsonProvider.get(), attachmentCabrilloCallbackProvider.get());
    }

    public static AttachmentCabrilloPlugin newInstance(Gson gson, AttachmentCabrilloPlugin.AttachmentCabrilloCallback attachmentCabrilloCallback) {
        return new AttachmentCabrilloPlugin(gson, attachmentCabrilloCallback);
    }
}
