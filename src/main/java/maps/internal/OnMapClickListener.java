/*
 * Remote listener called with the clicked map coordinate as a LatLng.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * IOnMapClickListener (instance)
 */
public interface OnMapClickListener extends IInterface {

    void onMapClick(LatLng latLng) throws RemoteException;
}
