/*
 * Remote listener called with the clicked point of interest.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

/**
 * IOnPoiClickListener (instance)
 */
public interface OnPoiClickListener extends IInterface {

    void onPoiClick(PointOfInterest poi) throws RemoteException;
}
