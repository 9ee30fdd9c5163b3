/*
 * Receiving side of the info-window click listener. Code 1 reads the marker binder and wraps it
 * with FirebaseLoggerStub.asInterface. It then passes the marker to onInfoWindowClick, and other
 * codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.EditListener;
import binding.FirebaseLogger;
import binding.FirebaseLoggerStub;
import binding.PerformanceTraceRepository;

/**
 * Stub for the {@code IOnInfoWindowClickListener} interface.
 */
public abstract class OnInfoWindowClickListenerStub extends PerformanceTraceRepository implements OnInfoWindowClickListener {

    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(final int method, final Parcel incoming, final Parcel response, final int arg3)
            throws RemoteException {
        if (method == 0x01) {
            FirebaseLogger marker = FirebaseLoggerStub.asInterface(incoming.readStrongBinder());
            // Runs after the marker binder is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onInfoWindowClick(marker);
        } else return false;
        // Reached only when onInfoWindowClick returns without throwing.
        response.writeNoException();
        return true;
    }
}
