package binding;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as a Clock: the local object itself when it lives in this process, else a proxy.
 */
public final class ClockStub {

    private ClockStub() {
    }

    public static Clock asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        if (local instanceof Clock) {
            return (Clock) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinding implements Clock {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
        }
    }
}
