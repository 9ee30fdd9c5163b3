/*
 * Receiving side of the indoor-state listener. Code 1 calls onIndoorLevelActivated with no
 * arguments. Code 2 reads a building binder, wraps it with IndoorBuildingStub.asInterface and
 * passes it to onIndoorBuildingFocused.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binding.EditListener;
import binding.IndoorBuilding;
import binding.IndoorBuildingStub;
import binding.PerformanceTraceRepository;

/**
 * IOnIndoorStateChangeListener (instance)
 */
public abstract class IndoorStateChangeListenerStub extends PerformanceTraceRepository implements OnIndoorStateChangeListener {

    public IndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel incoming, Parcel response, int arg3) throws RemoteException {
        switch(method) {
            // Putting default first changes nothing, since switch matches labels by value and not
            // by their order.
            default: {
                return false;
            }
            case 0x01: {
                onIndoorLevelActivated();
                break;
            }
            // This case has no break, and nothing follows it only because it is last; a case added
            // after it would need a break here.
            case 0x2: {
                IndoorBuilding building = IndoorBuildingStub.asInterface(incoming.readStrongBinder());
                // Runs after the binder is read and before the callback is made.
                EditListener.ensureFullyRead(incoming);
                onIndoorBuildingFocused(building);
            }
        }
        response.writeNoException();
        return true;
    }
}
