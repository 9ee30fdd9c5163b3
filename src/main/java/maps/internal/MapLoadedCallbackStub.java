/*
 * Receiving side of the map-loaded callback: code 1 calls onMapLoaded with no arguments, and any
 * other code returns false with no reply written.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.PerformanceTraceRepository;

/**
 * IOnMapLoadedCallback (instance)
 */
public abstract class MapLoadedCallbackStub extends PerformanceTraceRepository implements OnMapLoadedCallback {

    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3)
            throws RemoteException {
        if (method != 0x01) return false;
        else {
            onMapLoaded();
        }
        response.writeNoException();
        return true;
    }
}
