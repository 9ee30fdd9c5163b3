package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public interface WindowCallbackHost {

    void dispatchPointer(MotionEvent internal, View listener, long i);

    void removeCallbackListener(WindowCallbackDelegate listener);

    void addCallbackListener(WindowCallbackDelegate delegate);

    View getContentView();

    // Walks the chain of wrapped callbacks down to the innermost one.
    static Window.Callback unwrapCallback(Window.Callback original) {
        WindowCallbackIterator iterator = new WindowCallbackIterator(original);

        while (iterator.hasNext()) {
            iterator.next();
        }
        return iterator.isDepthExceeded() ? null : iterator.getCurrent();


    }
}
