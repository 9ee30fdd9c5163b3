package com.zennetec.analytics.internal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import java.lang.reflect.Field;

/**
 * Looks inside window callbacks that wrap another callback without implementing
 * {@link WindowWrapper} (the support library's and other SDKs' wrappers), and finds the title of
 * the screen a callback belongs to.
 */
public final class CallbackResolver {
    private static final String[] WRAPPED_FIELDS = {"mWrapped", "wrapped", "mCallback", "delegate", "mDelegate"};

    private CallbackResolver() {
    }

    /**
     * @return the callback wrapped by the given one, or null when it wraps none
     */
    public static Window.Callback resolve(Window.Callback callback) {
        if (callback == null || callback instanceof Activity || callback instanceof Dialog) {
            return null;
        }
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (String name : WRAPPED_FIELDS) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    Object value = field.get(callback);
                    if (value instanceof Window.Callback && value != callback) {
                        return (Window.Callback) value;
                    }
                } catch (NoSuchFieldException ignored) {
                    // try the next name
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * @return the title of the activity or dialog behind the callback, or null when unknown
     */
    public static CharSequence titleOf(Window.Callback callback) {
        if (callback instanceof Activity) {
            return ((Activity) callback).getTitle();
        }
        if (callback instanceof Dialog) {
            Window window = ((Dialog) callback).getWindow();
            if (window != null) {
                CharSequence title = window.getAttributes().getTitle();
                return title;
            }
        }
        return null;
    }
}
