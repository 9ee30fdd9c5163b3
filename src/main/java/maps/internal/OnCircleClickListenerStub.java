/*
 * Receiving side of the circle-click listener. Code 1 reads a strong binder, wraps it with
 * ClockStub.asInterface and passes it to onCircleClick. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.Clock;
import binding.ClockStub;
import binding.EditListener;
import binding.PerformanceTraceRepository;

/**
 * IOnCircleClickListener (instance)
 */
public abstract class OnCircleClickListenerStub extends PerformanceTraceRepository implements OnCircleClickListener {

    public OnCircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        if (method == 0x01) {
            Clock circle = ClockStub.asInterface(incoming.readStrongBinder());
            // Runs after the binder is read and before the callback is made.
            EditListener.ensureFullyRead(incoming);
            onCircleClick(circle);
        } else return false;
        response.writeNoException();
        return true;
    }
}
