/*
 * Remote listener called with the marker whose info window was long-pressed.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.FirebaseLogger;

/**
 * IOnInfoWindowLongClickListener (instance)
 */
public interface OnInfoWindowLongClickListener extends IInterface {

    void onInfoWindowLongClick(FirebaseLogger marker) throws RemoteException;
}
