package binding;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as a ActivityComponent: the local object itself when it lives in this process, else a proxy.
 */
public final class ActivityComponentStub {

    private ActivityComponentStub() {
    }

    public static ActivityComponent asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
        if (local instanceof ActivityComponent) {
            return (ActivityComponent) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinding implements ActivityComponent {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
        }
    }
}
