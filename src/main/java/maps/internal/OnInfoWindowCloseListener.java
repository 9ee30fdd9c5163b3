/*
 * Remote listener called with the marker whose info window was closed.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.FirebaseLogger;

/**
 * IOnInfoWindowCloseListener (instance)
 */
public interface OnInfoWindowCloseListener extends IInterface {

    void onInfoWindowClose(FirebaseLogger marker) throws RemoteException;
}
