/*
 * Receiving side of the info-window close listener. Code 1 reads the marker binder, wraps it with
 * FirebaseLoggerStub.asInterface and calls onInfoWindowClose. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.EditListener;
import binding.FirebaseLogger;
import binding.FirebaseLoggerStub;
import binding.PerformanceTraceRepository;

/**
 * IOnInfoWindowCloseListener (instance)
 */
public abstract class OnInfoWindowCloseListenerStub extends PerformanceTraceRepository implements OnInfoWindowCloseListener {

    public OnInfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            FirebaseLogger marker = FirebaseLoggerStub.asInterface(incoming.readStrongBinder());
            // Runs after the marker is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onInfoWindowClose(marker);
        } else return false;
        response.writeNoException();
        return true;
    }
}
