package binding;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as a FirebaseLogger: the local object itself when it lives in this process, else a proxy.
 */
public final class FirebaseLoggerStub {

    private FirebaseLoggerStub() {
    }

    public static FirebaseLogger asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (local instanceof FirebaseLogger) {
            return (FirebaseLogger) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinding implements FirebaseLogger {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
        }
    }
}
