package com.zennetec.nowchat.network;

import android.content.Context;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Factory that builds a new PermissionHelper on every get() call, taking the Context from the
 * provider each time.
 */
public final class PermissionHelper_Factory implements e_2<PermissionHelper> {
    private final k_2<Context> contextProvider;

    public PermissionHelper_Factory(k_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionHelper get() {
        return newInstance(this.contextProvider.get());
    }

    public static PermissionHelper_Factory create(k_2<Context> contextProvider) {
        return new PermissionHelper_Factory(contextProvider);
    }

    /**
     * Overload for b-typed providers; each one is passed through l.a so the stored field keeps the
     * k_2 type.
     */
    public static PermissionHelper_Factory create(b<Context> contextProvider) {
        return new PermissionHelper_Factory(l.a(contextProvider));
    }

    public static PermissionHelper newInstance(Context context) {
        return new PermissionHelper(context);
    }
}
