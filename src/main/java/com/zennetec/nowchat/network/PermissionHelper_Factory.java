/*
 * Builds PermissionHelper objects for a Dagger graph: the factory keeps one Context provider, and
 * each get call asks it for a Context and passes that to the PermissionHelper constructor through
 * newInstance.
 */
package com.zennetec.nowchat.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
    private final Provider<Context> contextProvider;

    public PermissionHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionHelper get() {
        return newInstance(this.contextProvider.get());
    }

    public static PermissionHelper_Factory create(Provider<Context> contextProvider) {
        return new PermissionHelper_Factory(contextProvider);
    }

    /**
     * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, so both create
     * overloads store the same provider type.
     */
    public static PermissionHelper_Factory create(javax.inject.Provider<Context> contextProvider) {
        return new PermissionHelper_Factory(Providers.asDaggerProvider(contextProvider));
    }

    public static PermissionHelper newInstance(Context context) {
        return new PermissionHelper(context);
    }
}
