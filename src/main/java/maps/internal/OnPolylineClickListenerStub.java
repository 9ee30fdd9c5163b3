/*
 * Receiving side of the polyline-click listener. Code 1 reads a strong binder, wraps it with
 * AppComponentStub.asInterface and passes it to onPolylineClick. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.AppComponent;
import binding.AppComponentStub;
import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnPolylineClickListener (instance)
 */
public abstract class OnPolylineClickListenerStub extends PerformanceTraceRepository implements OnPolylineClickListener {

    public OnPolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            AppComponent polyline = AppComponentStub.asInterface(incoming.readStrongBinder());
            // Runs after the binder is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onPolylineClick(polyline);
        } else return false;
        // Written only after onPolylineClick returns normally.
        response.writeNoException();
        return true;
    }
}
