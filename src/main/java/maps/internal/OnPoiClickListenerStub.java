/*
 * Receiving side of the point-of-interest click listener. Code 1 rebuilds a PointOfInterest
 * through its CREATOR and passes it to onPoiClick. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnPoiClickListener (instance)
 */
public abstract class OnPoiClickListenerStub extends PerformanceTraceRepository implements OnPoiClickListener {

    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            PointOfInterest poi = EditListener.readParcelable(incoming, PointOfInterest.CREATOR);
            // Runs after the point of interest is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onPoiClick(poi);
        } else return false;
        response.writeNoException();
        return true;
    }
}
