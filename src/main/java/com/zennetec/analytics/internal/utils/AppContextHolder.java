/*
 * Holds two separate static slots: a Context set through setContext and a FragmentHost set through
 * setContextProvider. getApplication reads only the first and getContext reads only the second, so
 * each getter depends on its own setter having run.
 */
package com.zennetec.analytics.internal.utils;

import android.app.Application;
import android.content.Context;

import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;

public final class AppContextHolder {

    static final String NO_CONTEXT_MESSAGE = "SN_ANALYTICS_NO_CONTEXT";

    private static FragmentHost contextProvider;
    private static Context context;

    public static Application getApplication() {
        if (context == null) {
            // Throwing here, instead of returning null, makes a missing setContext call fail at
            // once with this fixed message.
            throw new NullPointerException(NO_CONTEXT_MESSAGE);
        }
        Application application = (Application) context.getApplicationContext();
        return application;
    }

    public static void setContextProvider(FragmentHost fragmentProvider) {
        AppContextHolder.contextProvider = fragmentProvider;
    }

    public static void setContext(Context provider) {
        AppContextHolder.context = provider;
    }

    public static Context getContext() {
        if (contextProvider == null) {
            return null;
        } else {
            return contextProvider.getRootActivity();
        }
    }
}
