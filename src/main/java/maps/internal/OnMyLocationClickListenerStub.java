/*
 * Receiving side of the my-location click listener. Code 1 rebuilds a Location through
 * Location.CREATOR and passes it to onMyLocationClick. Other codes return false and write no
 * reply.
 */
package maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnMyLocationClickListener (instance)
 */
public abstract class OnMyLocationClickListenerStub extends PerformanceTraceRepository implements OnMyLocationClickListener {

    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            Location location = EditListener.readParcelable(incoming, Location.CREATOR);
            // Runs after the Location is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onMyLocationClick(location);
        } else return false;
        // Written only when onMyLocationClick returns without throwing.
        response.writeNoException();
        return true;
    }
}
