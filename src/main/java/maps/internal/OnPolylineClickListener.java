/*
 * Remote listener called with the clicked polyline, typed as an AppComponent.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import binding.AppComponent;

/**
 * IOnPolylineClickListener (instance)
 */
public interface OnPolylineClickListener extends IInterface {

    void onPolylineClick(AppComponent polyline) throws RemoteException;
}
