/*
 * Receiving side of the camera-move listener: code 1 calls onCameraMove with no arguments, and any
 * other code returns false without writing a reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.PerformanceTraceRepository;

/**
 * IOnCameraMoveListener (instance)
 */
public abstract class OnCameraMoveListenerStub extends PerformanceTraceRepository implements OnCameraMoveListener {

    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            onCameraMove();
        } else return false;
        response.writeNoException();
        return true;
    }
}
