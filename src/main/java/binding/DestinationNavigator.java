package binding;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as a EndlessScrollListener: the local object itself when it lives in this process, else a proxy.
 */
public final class DestinationNavigator {

    private DestinationNavigator() {
    }

    public static EndlessScrollListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        if (local instanceof EndlessScrollListener) {
            return (EndlessScrollListener) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinding implements EndlessScrollListener {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        }
    }
}
