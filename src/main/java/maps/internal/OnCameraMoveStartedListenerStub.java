/*
 * Receiving side of the camera-move-started listener. Code 1 reads one int and passes it unchanged
 * to onCameraMoveStarted. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnCameraMoveStartedListener (instance)
 */
public abstract class OnCameraMoveStartedListenerStub extends PerformanceTraceRepository implements OnCameraMoveStartedListener {

    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            // The reason is passed on exactly as read; no range check is made here.
            int reason = incoming.readInt();
            EditListener.ensureFullyRead(incoming);
            onCameraMoveStarted(reason);
        } else return false;
        response.writeNoException();
        return true;
    }
}
