/*
 * Remote listener called with the clicked polygon, typed as an ActivityComponent.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.ActivityComponent;

/**
 * IOnPolygonClickListener (instance)
 */
public interface OnPolygonClickListener extends IInterface {

    void onPolygonClick(ActivityComponent polygon) throws RemoteException;
}
