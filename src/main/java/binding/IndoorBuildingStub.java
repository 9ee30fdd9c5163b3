package binding;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as a IndoorBuilding: the local object itself when it lives in this process, else a proxy.
 */
public final class IndoorBuildingStub {

    private IndoorBuildingStub() {
    }

    public static IndoorBuilding asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        if (local instanceof IndoorBuilding) {
            return (IndoorBuilding) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends BaseBinding implements IndoorBuilding {
        Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        }
    }
}
