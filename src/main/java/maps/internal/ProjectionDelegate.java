/*
 * Binder interface to the map projection; getVisibleRegion returns the region the camera shows and
 * can throw RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * IProjectionDelegate (instance)
 */
public interface ProjectionDelegate extends IInterface {

    VisibleRegion getVisibleRegion() throws RemoteException;
}
