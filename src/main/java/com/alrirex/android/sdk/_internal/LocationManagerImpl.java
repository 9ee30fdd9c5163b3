package com.alrirex.android.sdk._internal;

import android.os.Handler;
import android.os.Looper;

import com.alrirex.android.sdk.IALocationManager;
import com.alrirex.android.sdk.IARoute;
import com.alrirex.android.sdk.IAFentelinListener;
import com.alrirex.android.sdk.resources.IALatLngFloorCompatible;

/**
 * The SDK's location manager: requests go to the positioning service through the service stub
 * (indoorService and serviceStub are the same line), and routes for the fentelin request come back
 * to its listener on the main thread.
 */
public class LocationManagerImpl extends IALocationManager {

    /** Delivers the routes of one fentelin request to its listener on the main thread. */
    public static final class FentelinListener {
        public final IAFentelinListener listener;
        public final Handler handler;

        public FentelinListener(IAFentelinListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }

        public void deliver(IARoute route) {
            handler.post(new FentelinUpdateTask(this, route));
        }
    }

    public final ServiceStub serviceStub = new ServiceStub();
    public final ServiceStub indoorService = serviceStub;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FentelinListener fentelinListener;
    public IALatLngFloorCompatible fentelinDestination;

    @Override
    public void requestFentelinUpdates(IALatLngFloorCompatible destination, IAFentelinListener listener) {
        fentelinDestination = destination;
        fentelinListener = new FentelinListener(listener, mainHandler);
    }

    /** Stops asking for routes: no destination is followed any more. */
    public void stopFentelinUpdates() {
        fentelinDestination = null;
    }

    /** Drops the routes already queued for the listener but not yet delivered. */
    public void releaseSessions() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
