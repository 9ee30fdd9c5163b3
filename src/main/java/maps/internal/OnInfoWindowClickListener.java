/*
 * Remote listener called with the marker whose info window was clicked.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.FirebaseLogger;

/**
 * IOnInfoWindowClickListener (instance)
 */
public interface OnInfoWindowClickListener extends IInterface {

    void onInfoWindowClick(FirebaseLogger marker) throws RemoteException;
}
