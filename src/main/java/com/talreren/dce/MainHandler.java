/*
 * Holds one Handler, bound to the main looper and shared statically.
 */
package com.talreren.dce;

import android.os.Handler;
import android.os.Looper;

final class MainHandler {

    static final Handler handler = new Handler(Looper.getMainLooper());

}
