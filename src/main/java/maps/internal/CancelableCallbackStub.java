/*
 * Receiving side of the cancelable callback, which maps incoming transaction codes to onFinish or
 * onCancel. Neither call reads any arguments from the incoming parcel.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.PerformanceTraceRepository;

/**
 * ICancelableCallback (instance)
 */
public abstract class CancelableCallbackStub extends PerformanceTraceRepository implements CancelableCallback {

    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        // Code 1 calls onFinish and code 2 calls onCancel; any other code returns false and writes
        // nothing to the reply.
        switch(method) {
            case 1:
                onFinish();
                break;
            case 2:
                onCancel();
                break;
            default:
                return false;
        }
        // Reached only after the callback returns normally, so a RemoteException thrown by it
        // skips this no-exception marker.
        response.writeNoException();
        return true;
    }
}
