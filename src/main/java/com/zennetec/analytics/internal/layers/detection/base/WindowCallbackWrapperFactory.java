package com.zennetec.analytics.internal.layers.detection.base;

import android.view.Window;

import com.zennetec.analytics.internal.utils.WindowWrapper;

public interface WindowCallbackWrapperFactory {
    WindowWrapper wrapWindowCallback(Window window, Window.Callback callback);
}
