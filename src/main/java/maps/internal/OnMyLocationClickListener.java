/*
 * Remote listener called with the Location whose marker was clicked.
 */
package maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * IOnMyLocationClickListener (instance)
 */
public interface OnMyLocationClickListener extends IInterface {

    void onMyLocationClick(Location location) throws RemoteException;
}
