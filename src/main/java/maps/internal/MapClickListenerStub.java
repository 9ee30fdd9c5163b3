/*
 * Receiving side of the map-click listener. Code 1 reads a LatLng from the incoming parcel and
 * passes it to onMapClick. Any other code returns false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnMapClickListener (instance)
 */
public abstract class MapClickListenerStub extends PerformanceTraceRepository implements OnMapClickListener {

    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            // The coordinate is rebuilt through LatLng.CREATOR.
            LatLng latLng = EditListener.readParcelable(incoming, LatLng.CREATOR);
            EditListener.ensureFullyRead(incoming);
            onMapClick(latLng);
        } else return false;
        // Written only after onMapClick returns without throwing.
        response.writeNoException();
        return true;
    }
}
