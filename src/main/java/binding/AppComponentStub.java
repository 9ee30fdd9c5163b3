package binding;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as a AppComponent: the local object itself when it lives in this process, else a proxy.
 */
public final class AppComponentStub {

    private AppComponentStub() {
    }

    public static AppComponent asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        if (local instanceof AppComponent) {
            return (AppComponent) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinding implements AppComponent {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
        }
    }
}
