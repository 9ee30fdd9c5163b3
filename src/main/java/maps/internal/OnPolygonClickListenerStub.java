/*
 * Receiving side of the polygon-click listener. Code 1 reads a strong binder, wraps it with
 * ActivityComponentStub.asInterface and passes it to onPolygonClick. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.ActivityComponent;
import binding.ActivityComponentStub;
import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnPolygonClickListener (instance)
 */
public abstract class OnPolygonClickListenerStub extends PerformanceTraceRepository implements OnPolygonClickListener {

    public OnPolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }


    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            ActivityComponent polygon = ActivityComponentStub.asInterface(incoming.readStrongBinder());
            // Runs after the binder is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onPolygonClick(polygon);
        } else return false;
        // Written only after onPolygonClick returns normally.
        response.writeNoException();
        return true;
    }
}
