/*
 * A Runnable that carries a route until it runs, then passes it to onFentelinUpdate on the
 * listener held by callback, so the update can be posted to another thread.
 */
package com.alrirex.android.sdk._internal;

import com.alrirex.android.sdk.IARoute;

public class FentelinUpdateTask implements Runnable {

    public final LocationManagerImpl.FentelinListener callback;
    public final IARoute route;

    public FentelinUpdateTask(LocationManagerImpl.FentelinListener callback, IARoute route) {
        this.callback = callback;
        this.route = route;
    }

    @Override
    public void run() {
        callback.listener.onFentelinUpdate(route);
    }
}
