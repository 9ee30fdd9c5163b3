/*
 * Remote callback with a single argument-free map-loaded call.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IOnMapLoadedCallback (instance)
 */
public interface OnMapLoadedCallback extends IInterface {

    void onMapLoaded() throws RemoteException;
}
