/*
 * Supplies a Moshi instance from the network module's companion through one shared factory with no
 * dependencies. A null Moshi makes checkNotNull throw.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_Companion_GetMoshiFactory implements Factory<Moshi> {
    @Override
    public Moshi get() {
        return getMoshi();
    }

    public static NetModule_Companion_GetMoshiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Moshi getMoshi() {
        // Each call reaches the companion again, so whether Moshi is reused is decided there, not
        // here.
        return Preconditions.checkNotNull(NetModule.Companion.getMoshi());
    }

    private static final class InstanceHolder {
        static final NetModule_Companion_GetMoshiFactory INSTANCE = new NetModule_Companion_GetMoshiFactory();
    }
}
