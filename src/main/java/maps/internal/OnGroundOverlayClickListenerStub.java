/*
 * Receiving side of the ground-overlay click listener. Code 1 reads a strong binder and wraps it
 * with DestinationNavigator.asInterface. The result is typed as EndlessScrollListener and passed
 * to onGroundOverlayClick. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.DestinationNavigator;
import binding.EditListener;
import binding.EndlessScrollListener;
import binding.PerformanceTraceRepository;

/**
 * Stub for the {@code IOnGroundOverlayClickListener} interface.
 */
public abstract class OnGroundOverlayClickListenerStub extends PerformanceTraceRepository implements OnGroundOverlayClickListener {

    public OnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            // The wrapper comes from DestinationNavigator, not from a stub named after
            // EndlessScrollListener.
            EndlessScrollListener overlay = DestinationNavigator.asInterface(incoming.readStrongBinder());
            EditListener.ensureFullyRead(incoming);
            onGroundOverlayClick(overlay);
        } else return false;
        // Written only after the callback returns normally.
        response.writeNoException();
        return true;
    }
}
